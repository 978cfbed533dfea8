/*
 * Maps a report reply into a string status read from "RESPONSESTATUS", a message, and the
 * SponserReport rows read from "Report".
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.SponserReport;

import java.util.ArrayList;
import java.util.List;

public class SponserReportResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * If the reply has no "Report" key, the list stays empty, so callers can iterate it without a
     * null check in that case.
     */
    @SerializedName("Report")
    @Expose
    public List<SponserReport> report = new ArrayList<>();

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<SponserReport> getReport() {
        return report;
    }


}
