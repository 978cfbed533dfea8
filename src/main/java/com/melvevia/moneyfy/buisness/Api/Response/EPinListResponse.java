/*
 * Wraps an e-pin list reply: a status string, a message, and the rows Gson maps from the
 * "EPinReport" array into EPinReport objects.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.EPinReport;

import java.util.List;

public class EPinListResponse
{
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("EPinReport")
    @Expose
    public List<EPinReport> ePinReport = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the parsed list itself, or null when the reply had no "EPinReport" key.
     */
    public List<EPinReport> getePinReport() {
        return ePinReport;
    }
}
