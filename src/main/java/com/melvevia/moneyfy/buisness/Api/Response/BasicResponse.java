/*
 * Generic reply with a status and a message plus optional user id, reference id and URL values.
 * Each is mapped from its JSON key and returned unchanged; fields absent from the JSON stay null.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasicResponse {

    /**
     * Kept as a string here, while responses such as CartDetailProductDeatilResponse read the same
     * key as an int.
     */
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("UserId")
    @Expose
    public String UserId;
    @SerializedName("Refid")
    @Expose
    public String Refid;
    @SerializedName("URL")
    @Expose
    public String URL;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return UserId;
    }

    public String getRefid() {
        return Refid;
    }

    public String getURL() {
        return URL;
    }
}
