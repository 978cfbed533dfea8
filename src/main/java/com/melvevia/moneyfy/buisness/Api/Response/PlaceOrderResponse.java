/*
 * Holds the reply to placing an order: order and transaction numbers, a status and message, and
 * payment-gateway values such as the merchant key, MID_ID, industry type, channel, checksum and
 * staging flag. Every field is a plain String with a getter and a setter, so the object can be
 * filled by a JSON mapper or by hand. It implements Serializable so the whole reply can be passed
 * on as one object.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import java.io.Serializable;

public class PlaceOrderResponse implements Serializable {

   /**
    * No field has a name annotation. A reflective mapper such as Gson's default therefore matches
    * JSON keys to these exact names, casing included, and renaming a field stops it being filled.
    */
   String OrderNo,TransactionId,RESPONSESTATUS;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    String message;

    /**
     * The gateway values are stored as the raw strings received, and nothing here parses or checks
     * them. NewOrderNo is kept apart from OrderNo, with its own getter and setter.
     */
    String Merchantkey,WEBSTAGING,MID_ID,INDUSTRYTYPEID,CHANNELID,Paymentgetway,NewOrderNo;
    String Checksum;


    public String getOrderNo() {
        return OrderNo;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public String getChecksum() {
        return Checksum;
    }

    public String getMerchantkey() {
        return Merchantkey;
    }

    public String getMID_ID() {
        return MID_ID;
    }

    public String getCHANNELID() {
        return CHANNELID;
    }

    public String getINDUSTRYTYPEID() {
        return INDUSTRYTYPEID;
    }

    public String getWEBSTAGING() {
        return WEBSTAGING;
    }

    public String getNewOrderNo() {
        return NewOrderNo;
    }

    public String getPaymentgetway() {
        return Paymentgetway;
    }

    public void setRESPONSESTATUS(String RESPONSESTATUS) {
        this.RESPONSESTATUS = RESPONSESTATUS;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setNewOrderNo(String newOrderNo) {
        NewOrderNo = newOrderNo;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public void setChecksum(String checksum) {
        Checksum = checksum;
    }

    public void setMerchantkey(String merchantkey) {
        Merchantkey = merchantkey;
    }

    public void setMID_ID(String MID_ID) {
        this.MID_ID = MID_ID;
    }

    public void setCHANNELID(String CHANNELID) {
        this.CHANNELID = CHANNELID;
    }

    public void setINDUSTRYTYPEID(String INDUSTRYTYPEID) {
        this.INDUSTRYTYPEID = INDUSTRYTYPEID;
    }

    public void setWEBSTAGING(String WEBSTAGING) {
        this.WEBSTAGING = WEBSTAGING;
    }

    public void setPaymentgetway(String paymentgetway) {
        Paymentgetway = paymentgetway;
    }
}
