/*
 * Holds an offer reply whose entries come from the JSON array "Type" and are read into
 * OtherOfferType objects, next to a string status and message.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.OtherOfferType;

import java.util.List;

public class OtherOfferResponse
{
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("Type")
    @Expose
    public List<OtherOfferType> type = null;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when "Type" is absent from the reply.
     */
    public List<OtherOfferType> getType() {
        return type;
    }
}
