/*
 * Holds an e-pin request report reply. The status field keeps the upper-case name of its JSON key,
 * and the rows arrive as EPinRequestReport objects from the "EPinRequestReport" array.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.EPinRequestReport;

import java.util.List;

public class EPinRequestReportResponse
{
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("EPinRequestReport")
    @Expose
    public List<EPinRequestReport> ePinRequestReport = null;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null unless the reply carried the array; there is no empty-list fallback.
     */
    public List<EPinRequestReport> getePinRequestReport() {
        return ePinRequestReport;
    }
}
