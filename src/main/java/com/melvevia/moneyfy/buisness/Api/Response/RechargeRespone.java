/*
 * Holds a recharge reply: overall status, recharge status, message, transaction id and date-time,
 * all kept as Strings, with Serializable implemented.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RechargeRespone implements Serializable {

    String RESPONSESTATUS,RechargeStatus;

    /**
     * Accepts either "Message" or "message"; the other, unannotated fields map only by their exact
     * field names.
     */
    @SerializedName(value = "Message", alternate = "message")
    @Expose
    String Message;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getRechargeStatus() {
        return RechargeStatus;
    }

    public String getMessage() {
        return Message;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public String getDateTime() {
        return DateTime;
    }

    String TransactionId,DateTime;

}
