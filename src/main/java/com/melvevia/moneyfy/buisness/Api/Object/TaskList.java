/*
 * Holds one task offer parsed by Gson: images, an amount, the app name and type, campaign, offer,
 * vendor and task ids, a package name, descriptions and a URL, all as Strings. Only getAmount
 * changes its value; the other getters return fields as stored. Being Serializable, whole objects
 * can go through Java serialization.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaskList implements Serializable{

    @SerializedName("Image")
    @Expose
    public String image;
    @SerializedName("IconImage")
    @Expose
    public String iconImage;
    @SerializedName("Amount")
    @Expose
    public String amount;

    /**
     * A null or blank amount returns "0", so callers always get text. Otherwise every ".00"
     * substring is removed, so "25.00" gives "25" while "12.50" comes back unchanged.
     */
    public String getAmount() {
        if (amount != null && !TextUtils.isEmpty(amount))
            return amount.replace(".00","");
        else
            return "0";
    }

    /**
     * These fields are declared after getAmount but are parsed the same way, because field order
     * in the class does not affect Gson.
     */
    @SerializedName("AppName")
    @Expose
    public String appName;
    @SerializedName("CampaignId")
    @Expose
    public String campaignId;
    @SerializedName("AppType")
    @Expose
    public String appType;
    @SerializedName("LongDesc")
    @Expose
    public String longDesc;
    @SerializedName("OfferId")
    @Expose
    public String offerId;
    @SerializedName("PackageName")
    @Expose
    public String packageName;
    @SerializedName("ShortDesc")
    @Expose
    public String shortDesc;
    @SerializedName("TaskNo")
    @Expose
    public String taskNo;
    @SerializedName("URL")
    @Expose
    public String uRL;
    @SerializedName("URLId")
    @Expose
    public String uRLId;
    @SerializedName("VendorId")
    @Expose
    public String vendorId;

    public String getImage() {
        return image;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getAppName() {
        return appName;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getAppType() {
        return appType;
    }

    public String getLongDesc() {
        return longDesc;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public String getuRL() {
        return uRL;
    }

    public String getuRLId() {
        return uRLId;
    }

    public String getVendorId() {
        return vendorId;
    }
}
