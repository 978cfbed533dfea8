/*
 * Holds dashboard figures from one reply. There are three house incomes and two LCP incomes as
 * Strings, and for LCP1 and LCP2 a target, a completed pair count and a remaining pair count as
 * ints. Gson fills each field from the key in its @SerializedName, whose casing varies (for
 * example "yellowhouseincome" against "Redhouseincome"), so Java names such as lCP1Income can
 * differ from the JSON. No getter substitutes a default: a missing string comes back null and a
 * missing int comes back 0.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LCPHouseIncomeDashboardResponse
{
    @SerializedName("RESPONSESTATUS")
    @Expose
    private int RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("yellowhouseincome")
    @Expose
    private String yellowhouseincome;
    @SerializedName("Redhouseincome")
    @Expose
    private String redhouseincome;
    @SerializedName("Greenhouseincome")
    @Expose
    private String greenhouseincome;
    @SerializedName("LCP1Income")
    @Expose
    private String lCP1Income;
    @SerializedName("LCP2Income")
    @Expose
    private String lCP2Income;
    /**
     * Each count is an int, so a fractional number in the JSON makes parsing fail, and an absent
     * key reads as 0. The remaining pair counts are taken from the reply, not computed from target
     * and completed.
     */
    @SerializedName("LCP1target")
    @Expose
    private int lCP1target;
    @SerializedName("LCP1CompletedPair")
    @Expose
    private int lCP1CompletedPair;
    @SerializedName("LCP1RemainingPair")
    @Expose
    private int lCP1RemainingPair;
    @SerializedName("LCP2Target")
    @Expose
    private int lCP2Target;
    @SerializedName("LCP2CompletedPair")
    @Expose
    private int lCP2CompletedPair;
    @SerializedName("LCP2RemainingPair")
    @Expose
    private int lCP2RemainingPair;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public String getYellowhouseincome() {
        return yellowhouseincome;
    }

    public String getRedhouseincome() {
        return redhouseincome;
    }

    public String getGreenhouseincome() {
        return greenhouseincome;
    }

    public String getLCP1Income() {
        return lCP1Income;
    }

    public String getLCP2Income() {
        return lCP2Income;
    }

    public int getLCP1target() {
        return lCP1target;
    }

    public int getLCP1CompletedPair() {
        return lCP1CompletedPair;
    }

    public int getLCP1RemainingPair() {
        return lCP1RemainingPair;
    }

    public int getLCP2Target() {
        return lCP2Target;
    }

    public int getLCP2CompletedPair() {
        return lCP2CompletedPair;
    }

    public int getLCP2RemainingPair() {
        return lCP2RemainingPair;
    }
}
