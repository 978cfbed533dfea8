/*
 * Holds one sale row parsed from JSON by Gson: purchase, franchisee and buyer ids and names, the
 * purchase amount, three GST parts, total, cash and rest amounts, order and invoice numbers, a
 * date and a status. Amounts are primitive doubles, so a missing key reads as 0.0. QrCode is the
 * only field with a setter; the others are read through getters or the public fields.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesReport {
    @SerializedName("RowNumber")
    @Expose
    public int rowNumber;
    @SerializedName("PurchaseID")
    @Expose
    public int purchaseID;
    /**
     * The field name Discount is capitalised, but only the annotation string picks the JSON key.
     */
    @SerializedName("Discount")
    @Expose
    public double Discount;
    @SerializedName("FranchiseeID")
    @Expose
    public int franchiseeID;
    @SerializedName("FranchiseeName")
    @Expose
    public String franchiseeName;
    @SerializedName("userid")
    @Expose
    public int userid;
    @SerializedName("QrCode")
    @Expose
    public String QrCode;
    @SerializedName("BuyerName")
    @Expose
    public String buyerName;
    @SerializedName("PurchaseAmount")
    @Expose
    public double purchaseAmount;
    /**
     * cGST, sGST and iGST are stored as received. No total is computed here, so totalAmount is
     * never checked against them.
     */
    @SerializedName("CGST")
    @Expose
    public double cGST;
    @SerializedName("SGST")
    @Expose
    public double sGST;
    @SerializedName("IGST")
    @Expose
    public double iGST;
    @SerializedName("TotalAmount")
    @Expose
    public double totalAmount;
    /**
     * The key cashAmount starts in lower case, unlike its neighbours, and Gson matches keys
     * case-sensitively.
     */
    @SerializedName("cashAmount")
    @Expose
    public double cashAmount;
    @SerializedName("RestAmount")
    @Expose
    public double restAmount;
    @SerializedName("OrderNo")
    @Expose
    public String orderNo;
    @SerializedName("Invoice")
    @Expose
    public String invoice;
    @SerializedName("PurchaseDate")
    @Expose
    public String purchaseDate;
    @SerializedName("Status")
    @Expose
    public String Status;
    /**
     * id2 and Msg are plain strings; Msg is null when the row has no Msg key.
     */
    @SerializedName("id2")
    @Expose
    public String id2;
    @SerializedName("Msg")
    @Expose
    public String msg;

    public String getQrCode() {
        return QrCode;
    }

    /**
     * This is the only mutator. It lets a caller replace the QR code text after parsing.
     */
    public void setQrCode(String qrCode) {
        QrCode = qrCode;
    }

    public String getStatus() {
        return Status;
    }

    public String getId2() {
        return id2;
    }

    public String getMsg() {
        return msg;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public int getPurchaseID() {
        return purchaseID;
    }

    public double getDiscount() {
        return Discount;
    }

    public int getFranchiseeID() {
        return franchiseeID;
    }

    public String getFranchiseeName() {
        return franchiseeName;
    }

    public int getUserid() {
        return userid;
    }

    public String getBuyerName() {
        return buyerName;
    }

    public double getPurchaseAmount() {
        return purchaseAmount;
    }

    public double getcGST() {
        return cGST;
    }

    public double getsGST() {
        return sGST;
    }

    public double getiGST() {
        return iGST;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getCashAmount() {
        return cashAmount;
    }

    public double getRestAmount() {
        return restAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }
}
