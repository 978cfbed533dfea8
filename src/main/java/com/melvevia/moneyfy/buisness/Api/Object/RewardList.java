/*
 * Holds one reward row parsed from JSON by Gson: left and right ids, BV values and balances for
 * each side, the award, and the charges and payable amount. Only the two ids and status are ints.
 * Every other value, amounts included, stays a String, so callers must parse it before doing
 * arithmetic. Getters return the fields as stored.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardList {
    /**
     * As primitives, leftId, rightId and status read 0 when their key is absent or null, so 0
     * cannot be told apart from a missing value.
     */
    @SerializedName("LeftId")
    @Expose
    public int leftId;
    @SerializedName("RightId")
    @Expose
    public int rightId;
    @SerializedName("point")
    @Expose
    public String point;
    @SerializedName("LeftBV")
    @Expose
    public String leftBV;
    @SerializedName("RightBV")
    @Expose
    public String rightBV;
    /**
     * The keys differ in case, leftbalance against RightBalance, and Gson matches keys exactly, so
     * each annotation must keep its own spelling.
     */
    @SerializedName("leftbalance")
    @Expose
    public String leftbalance;
    @SerializedName("RightBalance")
    @Expose
    public String rightBalance;
    @SerializedName("Award")
    @Expose
    public String award;
    @SerializedName("AwardName")
    @Expose
    public String awardName;
    @SerializedName("achieved")
    @Expose
    public String achieved;
    /**
     * adminper, admincharge, tds, tdscharge and paybleamount are plain strings, and no link
     * between them is made here. The caller must parse and compute any number derived from them.
     */
    @SerializedName("adminper")
    @Expose
    public String adminper;
    @SerializedName("admincharge")
    @Expose
    public String admincharge;
    @SerializedName("tds")
    @Expose
    public String tds;
    @SerializedName("tdscharge")
    @Expose
    public String tdscharge;
    @SerializedName("paybleamount")
    @Expose
    public String paybleamount;
    @SerializedName("status")
    @Expose
    public int status;
    @SerializedName("Achievedate")
    @Expose
    public String achievedate;
    @SerializedName("img")
    @Expose
    public String img;

    public int getLeftId() {
        return leftId;
    }

    public int getRightId() {
        return rightId;
    }

    public String getPoint() {
        return point;
    }

    public String getLeftBV() {
        return leftBV;
    }

    public String getRightBV() {
        return rightBV;
    }

    public String getLeftbalance() {
        return leftbalance;
    }

    public String getRightBalance() {
        return rightBalance;
    }

    public String getAward() {
        return award;
    }

    public String getAwardName() {
        return awardName;
    }

    public String getAchieved() {
        return achieved;
    }

    public String getAdminper() {
        return adminper;
    }

    public String getAdmincharge() {
        return admincharge;
    }

    public String getTds() {
        return tds;
    }

    public String getTdscharge() {
        return tdscharge;
    }

    public String getPaybleamount() {
        return paybleamount;
    }

    public int getStatus() {
        return status;
    }

    public String getAchievedate() {
        return achievedate;
    }

    public String getImg() {
        return img;
    }
}
