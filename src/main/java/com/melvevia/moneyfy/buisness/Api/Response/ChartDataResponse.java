/*
 * Carries chart data: a numeric status, a message, a chart title and the list of chart points,
 * each returned as stored.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.ChartData;

import java.util.List;

public class ChartDataResponse {

    @SerializedName("RESPONSESTATUS")
    @Expose
    public int RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("Title")
    @Expose
    public String title;
    /**
     * The points are read from the key "ProductReportForPurchse", not from a key named after
     * ChartData. If the names on the two sides drift apart, the list stays null.
     */
    @SerializedName("ProductReportForPurchse")
    @Expose
    public List<ChartData> chartData = null;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public List<ChartData> getChartData() {
        return chartData;
    }
}
