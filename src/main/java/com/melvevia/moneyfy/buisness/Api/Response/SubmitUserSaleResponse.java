/*
 * Holds the reply to submitting a sale: an int status, a message, an order number, several amounts
 * as doubles, and QR code and invoice strings. Each field is mapped by its exact name and exposed
 * read-only through a getter.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

public class SubmitUserSaleResponse {

    int RESPONSESTATUS;
    String message,OrderNo;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public double getBV() {
        return BV;
    }

    public double getCommission() {
        return commission;
    }

    public double getTotalDiscount() {
        return TotalDiscount;
    }

    public double getRestAmount() {
        return RestAmount;
    }

    public double getCashamount() {
        return Cashamount;
    }

    public double getPaybleamount() {
        return Paybleamount;
    }

    public String getQRCode() {
        return QRCode;
    }

    public String getInvoice() {
        return Invoice;
    }

    /**
     * These primitive doubles read 0.0 when their key is missing.
     */
    double BV, commission, TotalDiscount, RestAmount, Cashamount, Paybleamount;
    String QRCode,Invoice;
}
