/*
 * Holds one offer from JSON as text fields only, including commission. The getters return the
 * stored values, which are null wherever a key was absent.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtherOfferTypelist {

    @SerializedName("offerid")
    @Expose
    public String offerid;
    @SerializedName("img")
    @Expose
    public String image;
    @SerializedName("offername")
    @Expose
    public String offername;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("commission")
    @Expose
    public String commission;

    public String getOfferid() {
        return offerid;
    }

    public String getImage() {
        return image;
    }

    public String getOffername() {
        return offername;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getCommission() {
        return commission;
    }
}
