/*
 * Maps a report reply into a string status read from "RESPONSESTATUS", a message, and
 * ReportSameMobileUser rows read from "Report".
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.ReportSameMobileUser;

import java.util.List;

public class SameMobileUserResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("Report")
    @Expose
    public List<ReportSameMobileUser> report = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ReportSameMobileUser> getReport() {
        return report;
    }
}
