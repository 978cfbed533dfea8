/*
 * Holds one product row for purchase reports and product selection, parsed from JSON and
 * Serializable for Java serialization. Several fields accept two key spellings through alternate
 * names, so one class serves responses that name them differently. Most numbers are primitives
 * that read 0 when their key is absent. The unannotated fields errorMsgET and isAdded hold state
 * that callers set through setters, and quantity is both parsed and settable.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductReportForPurchse implements Serializable {
    @SerializedName("Column1")
    @Expose
    public String column1;
    @SerializedName("Msg")
    @Expose
    public String msg;
    @SerializedName("RowNumber")
    @Expose
    public int rowNumber;
    @SerializedName("CategoryID")
    @Expose
    public int categoryID;
    @SerializedName("categoryName")
    @Expose
    public String categoryName;
    /**
     * Either "ProductID" or "ProductId" fills this field; if neither is present it stays 0.
     */
    @SerializedName(alternate = {"ProductId"}, value = "ProductID")
    @Expose
    public int productID;
    @SerializedName("ProductName")
    @Expose
    public String productName;
    /**
     * Has no annotation and no JSON key. It holds a message set through setErrorMsgET and is null
     * until then.
     */
    String errorMsgET;
    @SerializedName("Amount")
    @Expose
    public double amount;
    @SerializedName("MRP")
    @Expose
    public double mrp;
    /**
     * Both "GST" and "GSTPER" fill this same double.
     */
    @SerializedName(alternate = {"GSTPER"}, value = "GST")
    @Expose
    public double gst;
    @SerializedName("CGST")
    @Expose
    public double cgst;
    @SerializedName("SGST")
    @Expose
    public double sgst;
    @SerializedName("IGST")
    @Expose
    public double igst;
    @SerializedName("BV")
    @Expose
    public double bv;
    @SerializedName("Fcommission")
    @Expose
    public double fcommission;
    @SerializedName("Description")
    @Expose
    public String description;
    /**
     * Either "Image1" or "Image" fills image1, so both response shapes give a first image.
     */
    @SerializedName(alternate = {"Image"}, value = "Image1")
    @Expose
    public String image1;
    @SerializedName("Image2")
    @Expose
    public String image2;
    @SerializedName("Image3")
    @Expose
    public String image3;
    /**
     * Fed by the key "Balance" or "Stock". If both are absent the value is 0, which looks the same
     * as an empty stock.
     */
    @SerializedName(alternate = {"Stock"}, value = "Balance")
    @Expose
    public int stock;
    @SerializedName("DiscountPrice")
    @Expose
    public double discountPrice;
    @SerializedName("Discount")
    @Expose
    public double discount;
    @SerializedName("PurchaseDate")
    @Expose
    public String PurchaseDate;
    @SerializedName("TotalAmount")
    @Expose
    public double totalAmount;
    /**
     * Parsed from "Quantity" and also overwritten by setQuantity, so after a change it no longer
     * matches the server's value.
     */
    @SerializedName("Quantity")
    @Expose
    public int quantity;
    @SerializedName("PaybleAmount")
    @Expose
    public double PaybleAmount;
    @SerializedName("PurchaseAmount")
    @Expose
    public double purchaseAmount;
    @SerializedName("TOTALBV")
    @Expose
    public double TOTALBV;
    /**
     * Unannotated flag that starts false; only setAdded changes it, and isAdded reads it.
     */
    boolean isAdded;

    public String getColumn1() {
        return column1;
    }

    public String getMsg() {
        return msg;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public int getCategoryID() {
        return categoryID;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public double getAmount() {
        return amount;
    }

    public double getMrp() {
        return mrp;
    }

    public double getGst() {
        return gst;
    }

    public double getCgst() {
        return cgst;
    }

    public double getSgst() {
        return sgst;
    }

    public double getIgst() {
        return igst;
    }

    public double getBv() {
        return bv;
    }

    public double getFcommission() {
        return fcommission;
    }

    public String getDescription() {
        return description;
    }

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public String getImage3() {
        return image3;
    }

    public int getStock() {
        return stock;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getPurchaseDate() {
        return PurchaseDate;
    }

    public String getErrorMsgET() {
        return errorMsgET;
    }

    public void setErrorMsgET(String errorMsg) {
        errorMsgET = errorMsg;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int q) {
        quantity = q;
    }

    public double getTotalAmount() {
        return totalAmount;
    }
    public double getPurchaseAmount() {
        return purchaseAmount;
    }

    public double getTOTALBV() {
        return TOTALBV;
    }

    public boolean isAdded() {
        return isAdded;
    }
    public double getDiscount() {
        return discount;
    }

    public double getPaybleAmount() {
        return PaybleAmount;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }
}
