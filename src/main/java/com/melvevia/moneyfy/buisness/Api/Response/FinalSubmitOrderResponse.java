/*
 * Holds the order-submission reply as plain String fields with getters only. It is Serializable,
 * so a parsed instance can be passed on through Java serialization.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import java.io.Serializable;

public class FinalSubmitOrderResponse implements Serializable {
    String RESPONSESTATUS,message,OrderNo,TotalAmount,Orderdate,ShippingAddress,Pincode,Mobile,Newbalance,TransactionID;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public String getOrderdate() {
        return Orderdate;
    }

    public String getShippingAddress() {
        return ShippingAddress;
    }

    public String getPincode() {
        return Pincode;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getNewbalance() {
        return Newbalance;
    }

    public String getTransactionID() {
        return TransactionID;
    }
}
