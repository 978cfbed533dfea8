/*
 * Holds the result of a recharge amount calculation: a numeric status, a message and one data
 * object. Reading them is left to the caller.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.melvevia.moneyfy.buisness.Api.Object.CalculateRechargeAmountData;

import java.io.Serializable;

public class CalculateRechargeAmountResponse implements Serializable {
    String message;

    public Integer getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    /**
     * Integer rather than int, so a missing status stays null, and unboxing it into an int would
     * throw.
     */
    Integer RESPONSESTATUS;

    public String getMessage() {
        return message;
    }



    public CalculateRechargeAmountData getData() {
        return Data;
    }

    CalculateRechargeAmountData Data;
}
