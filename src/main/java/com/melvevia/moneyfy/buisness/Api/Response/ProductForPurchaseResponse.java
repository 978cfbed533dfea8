/*
 * Maps a paged purchase-product report: a numeric status, a message, a total record count, a user
 * name and the list of report rows.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;

import java.util.List;

public class ProductForPurchaseResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
    public int RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("TotalRecord")
    @Expose
    public long totalRecord;
    @SerializedName("Username")
    @Expose
    public String Username;
    /**
     * The alternate name lets rows sent under either "ProductReportForPurchse" or "Report" land in
     * this same list, so one model serves both reply shapes.
     */
    @SerializedName(value = "ProductReportForPurchse", alternate = "Report")
    @Expose
    public List<ProductReportForPurchse> productReportForPurchse = null;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public long getTotalRecord() {
        return totalRecord;
    }

    public String getUsername() {
        return Username;
    }

    public List<ProductReportForPurchse> getProductReportForPurchse() {
        return productReportForPurchse;
    }
}
