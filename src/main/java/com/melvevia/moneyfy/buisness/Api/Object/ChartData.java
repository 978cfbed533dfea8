/*
 * Keeps one chart point as the two strings read from Date and SalesAmount; the amount is never
 * parsed here, so any conversion to a number is left to the reader.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bar of a dashboard chart: its label and the sales amount.
 */
public class ChartData {
    @SerializedName("Date")
    @Expose
    private String date;
    @SerializedName("SalesAmount")
    @Expose
    private String salesAmount;

    public String getDate() {
        return date;
    }

    public String getSalesAmount() {
        return salesAmount;
    }
}
