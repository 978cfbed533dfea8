/*
 * Carries the product lines of a cart or purchase together with the server's money totals:
 * purchase, payable, IGST, CGST, SGST, total GST and discount. Status, count and totals are
 * primitives, so absent keys read as 0. The product list stays null instead.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;

import java.util.List;

public class CartDetailProductDeatilResponse {
    /**
     * Status is an int here, so comparisons must use numbers, not the string forms used by most
     * sibling responses.
     */
    @SerializedName("RESPONSESTATUS")
    @Expose
    public int RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("TotalRecord")
    @Expose
    public long totalRecord;
    /**
     * The totals are taken as the server computed them; nothing in this class sums the product
     * list, so they are never checked against it.
     */
    @SerializedName("TotalPurchase")
    @Expose
    public double TotalPurchase;
    @SerializedName("TotalPayble")
    @Expose
    public double TotalPayble;
    @SerializedName("TotalIGST")
    @Expose
    public double TotalIGST;
    @SerializedName("TotalCGST")
    @Expose
    public double TotalCGST;
    @SerializedName("TotalSGST")
    @Expose
    public double TotalSGST;
    @SerializedName("TotalGST")
    @Expose
    public double TotalGST;
    @SerializedName("TotalDiscount")
    @Expose
    public double TotalDiscount;
    /**
     * Product entries sit under the key "CartDetailProductDeatil", spelled as the server sends it;
     * changing the spelling on either side leaves this list null.
     */
    @SerializedName("CartDetailProductDeatil")
    @Expose
    public List<ProductReportForPurchse> cartDetailProductDeatil = null;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public long getTotalRecord() {
        return totalRecord;
    }

    public double getTotalPurchase() {
        return TotalPurchase;
    }

    public double getTotalPayble() {
        return TotalPayble;
    }

    public double getTotalIGST() {
        return TotalIGST;
    }

    public double getTotalCGST() {
        return TotalCGST;
    }

    public double getTotalSGST() {
        return TotalSGST;
    }

    public double getTotalGST() {
        return TotalGST;
    }

    public double getTotalDiscount() {
        return TotalDiscount;
    }

    public List<ProductReportForPurchse> getCartDetailProductDeatil() {
        return cartDetailProductDeatil;
    }
}
