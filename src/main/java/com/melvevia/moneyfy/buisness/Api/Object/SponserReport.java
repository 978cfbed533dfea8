/*
 * Holds one row of a sponsor report parsed by Gson: the st and Msg reply fields, user and parent
 * ids, a name, status, mobile, dates and position. Every field is a String, including st and the
 * ids, so numeric comparisons need parsing first.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SponserReport {
    @SerializedName("st")
    @Expose
    public String st;
    @SerializedName("Msg")
    @Expose
    public String msg;
    @SerializedName("Userid")
    @Expose
    public String userid;
    @SerializedName("username")
    @Expose
    public String username;
    @SerializedName("parentuserid")
    @Expose
    public String parentuserid;
    @SerializedName("Status")
    @Expose
    public String status;
    /**
     * The key is spelled MObile with two capitals, and Gson matches it exactly. The annotation
     * must keep that spelling, and the getter name follows the field name.
     */
    @SerializedName("MObile")
    @Expose
    public String mObile;
    @SerializedName("regdate")
    @Expose
    public String regdate;
    @SerializedName("ActivateDate")
    @Expose
    public String activateDate;
    @SerializedName("Position")
    @Expose
    public String Position;

    public String getSt() {
        return st;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getParentuserid() {
        return parentuserid;
    }

    public String getStatus() {
        return status;
    }

    public String getmObile() {
        return mObile;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getActivateDate() {
        return activateDate;
    }

    public String getPosition() {
        return Position;
    }
}
