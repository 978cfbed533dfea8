/*
 * Groups offers under one type: typeid and typename as text, plus the "Typelist" array of
 * OtherOfferTypelist entries.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OtherOfferType {
    @SerializedName("typeid")
    @Expose
    public String typeid;
    @SerializedName("typename")
    @Expose
    public String typename;
    /**
     * Null when "Typelist" is missing, so getTypelist can return null.
     */
    @SerializedName("Typelist")
    @Expose
    public List<OtherOfferTypelist> typelist = null;

    public String getTypeid() {
        return typeid;
    }

    public String getTypename() {
        return typename;
    }

    public List<OtherOfferTypelist> getTypelist() {
        return typelist;
    }
}
