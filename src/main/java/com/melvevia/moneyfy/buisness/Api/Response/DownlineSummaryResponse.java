/*
 * Carries a downline summary reply: status, message, a record count kept as text, and the rows
 * Gson reads from the "DownlineSummaryReport" array into DownlineSummaryReport objects.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.DownlineSummaryReport;

import java.util.List;

public class DownlineSummaryResponse
{
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("RecordCount")
    @Expose
    public String recordCount;
    /**
     * Starts as null and stays null when the key is missing, so callers must null-check before
     * iterating. The getter returns this same list object.
     */
    @SerializedName("DownlineSummaryReport")
    @Expose
    public List<DownlineSummaryReport> downlineSummaryReport = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getRecordCount() {
        return recordCount;
    }

    public List<DownlineSummaryReport> getDownlineSummaryReport() {
        return downlineSummaryReport;
    }
}
