/*
 * Returns the complaint purposes offered by the server under the key "details", together with the
 * reply status and message.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.PurposeDetails;

import java.util.List;

public class ComplaintPurposeResponse {

    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Stays null if "details" is missing, so a caller that builds a choice list from it must check
     * for null first.
     */
    @SerializedName("details")
    @Expose
    public List<PurposeDetails> details = null;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public List<PurposeDetails> getDetails() {
        return details;
    }
}
