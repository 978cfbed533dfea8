/*
 * Holds a recharge offer reply that maps the lower-case "rechargeofferReport" array to
 * RechargeofferReport rows, alongside a string status and message.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.RechargeofferReport;

import java.util.List;

public class GetRechargeOfferResponse
{
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * This key starts in lower case, unlike the other keys. It must match the JSON exactly, and
     * the list stays null when the key is absent.
     */
    @SerializedName("rechargeofferReport")
    @Expose
    public List<RechargeofferReport> rechargeofferReport = null;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public List<RechargeofferReport> getRechargeofferReport() {
        return rechargeofferReport;
    }
}
