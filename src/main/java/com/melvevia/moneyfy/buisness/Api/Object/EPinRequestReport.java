/*
 * Holds one row of a request report parsed from JSON. Each field is bound to a server key through
 * @SerializedName and marked @Expose, so it stays included when Gson filters fields on that
 * annotation. Callers read the fields through getters that return the stored values, and only
 * getApproveDate rewrites its value, so every other reference-typed getter can return null.
 * Amounts and dates stay as text, while id and depositBankID are boxed Integers that read null
 * when their keys are missing.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EPinRequestReport {

    /**
     * The class never reads "Column1" or "Msg" itself, so what they mean is up to the callers.
     */
    @SerializedName("Column1")
    @Expose
    public String column1;
    @SerializedName("Msg")
    @Expose
    public String msg;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("UserId")
    @Expose
    public String userId;
    @SerializedName("Amount")
    @Expose
    public String amount;
    @SerializedName("Status")
    @Expose
    public String status;
    @SerializedName("ApproveBy")
    @Expose
    public String approveBy;
    @SerializedName("ApproveDate")
    @Expose
    public String approveDate;
    @SerializedName("TransactionId")
    @Expose
    public String transactionId;
    @SerializedName("MentionBy")
    @Expose
    public String mentionBy;
    @SerializedName("MentionDate")
    @Expose
    public String mentionDate;
    @SerializedName("PaymentMode")
    @Expose
    public String paymentMode;
    @SerializedName("OnlineTransactionId")
    @Expose
    public String onlineTransactionId;
    @SerializedName("img")
    @Expose
    public String img;
    @SerializedName("Narration")
    @Expose
    public String narration;
    @SerializedName("DepositBankID")
    @Expose
    public Integer depositBankID;
    /**
     * requestType/requestTo and requestType1/requestTo1 bind to different keys ("RequestType"
     * versus "RequestType1"), so each pair is filled on its own and one can be set while the other
     * is null.
     */
    @SerializedName("RequestType")
    @Expose
    public String requestType;
    @SerializedName("RequestTo")
    @Expose
    public String requestTo;
    @SerializedName("UserName")
    @Expose
    public String userName;
    /**
     * The key "accno2" is lower-case, and Gson matches key names case-sensitively, so only that
     * exact spelling fills this field.
     */
    @SerializedName("accno2")
    @Expose
    public String accno2;
    @SerializedName("RequestType1")
    @Expose
    public String requestType1;
    @SerializedName("RequestTo1")
    @Expose
    public String requestTo1;

    public String getColumn1() {
        return column1;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getApproveBy() {
        return approveBy;
    }

    /**
     * Turns both null and the empty string into "", so callers can show or compare the date
     * without a null check; for example, a missing "ApproveDate" key gives "" rather than null.
     */
    public String getApproveDate() {
        if (approveDate != null && !approveDate.isEmpty()) {
            return approveDate;
        } else {
            return "";
        }

    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getMentionBy() {
        return mentionBy;
    }

    public String getMentionDate() {
        return mentionDate;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getOnlineTransactionId() {
        return onlineTransactionId;
    }

    public String getImg() {
        return img;
    }

    public String getNarration() {
        return narration;
    }

    public Integer getDepositBankID() {
        return depositBankID;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getRequestTo() {
        return requestTo;
    }

    public String getUserName() {
        return userName;
    }

    public String getAccno2() {
        return accno2;
    }

    public String getRequestType1() {
        return requestType1;
    }

    public String getRequestTo1() {
        return requestTo1;
    }
}
