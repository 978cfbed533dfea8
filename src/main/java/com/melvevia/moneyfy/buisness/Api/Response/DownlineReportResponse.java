/*
 * Holds a downline report: a status, a message, a count the server supplies and the list of
 * downline entries.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.DownlineReport;

import java.util.ArrayList;
import java.util.List;

public class DownlineReportResponse {

    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Kept as the string the server sends and never derived from the list, so it need not match
     * downlineReport.size().
     */
    @SerializedName("DownlineCount")
    @Expose
    public String downlineCount;
    /**
     * Starts as an empty list, so getDownlineReport yields an empty list when the key is missing.
     * That differs from sibling responses whose lists start as null.
     */
    @SerializedName("DownlineReport")
    @Expose
    public List<DownlineReport> downlineReport = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getDownlineCount() {
        return downlineCount;
    }

    public List<DownlineReport> getDownlineReport() {
        return downlineReport;
    }
}
