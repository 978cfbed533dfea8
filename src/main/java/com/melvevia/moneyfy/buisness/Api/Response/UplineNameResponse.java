/*
 * Maps a user-lookup reply: status, user id, user name, message, package and status strings, each
 * filled by Gson from the key named in its annotation.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UplineNameResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("UserId")
    @Expose
    public String UserId;
    @SerializedName("UserName")
    @Expose
    public String UserName;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Read from the JSON key "Package" but stored as CurrentPackage.
     */
    @SerializedName("Package")
    @Expose
    public String CurrentPackage;
    @SerializedName("Status")
    @Expose
    public String Status;

    /**
     * Returns "0" in place of a null or empty package, so a reply with no "Package" key still
     * gives callers a non-empty string.
     */
    public String getCurrentPackage() {
        if(CurrentPackage != null && !CurrentPackage.isEmpty()){
            return CurrentPackage;
        }else{
            return "0";
        }
    }

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return message;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserId() {
        return UserId;
    }
}
