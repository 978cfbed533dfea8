/*
 * Maps a sales-report reply: an int status, a message, a total record count and the SalesReport
 * rows read from the "Report" key.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.SalesReport;

import java.util.List;

public class SalesReportResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
    public int RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * The server's count is kept in its own field, apart from the size of the report list, and
     * reads 0 when the key is absent.
     */
    @SerializedName("TotalRecord")
    @Expose
    public int totalRecord;
    @SerializedName("Report")
    @Expose
    public List<SalesReport> report = null;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public List<SalesReport> getReport() {
        return report;
    }
}
