/*
 * Carries one dashboard popup: a status and message, plus the popup's id, text, link and image
 * values, each mapped from its JSON key and returned as received.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardPopupResponse {

    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("popupMessage")
    @Expose
    public String popupMessage;

    /**
     * The link and image values are plain strings; nothing here checks their format, and each is
     * null when its key is absent.
     */
    @SerializedName("Url")
    @Expose
    public String Url;

    @SerializedName("img")
    @Expose
    public String img;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public String getUrl() {
        return Url;
    }

    public String getImg() {
        return img;
    }
}
