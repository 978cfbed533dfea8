/*
 * Holds one server reply of downline, direct-referral, left and right leg, business-volume and
 * e-pin counters, which Gson fills from the JSON keys named in each @SerializedName. Every counter
 * is kept as a String. Each counter getter returns "0" when its field is null (key absent or JSON
 * null) or empty, so callers can show or parse it without a null check. Only status, message and
 * the retopup notice come back raw and can be null.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DownlineSponserEPinResponse
{
    @SerializedName("RESPONSESTATUS")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("TotalDownline")
    @Expose
    private String totalDownline;

    @SerializedName("ActiveDownline")
    @Expose
    private String activeDownline;

    @SerializedName("DeactiveDownline")
    @Expose
    private String deactiveDownline;

    @SerializedName("TotalDirect")
    @Expose
    private String totalDirect;

    @SerializedName("ActiveDirect")
    @Expose
    private String activeDirect;

    @SerializedName("DeactiveDirect")
    @Expose
    private String deactiveDirect;

    @SerializedName("TotalEpin")
    @Expose
    private String totalEpin;

    @SerializedName("ActiveEpin")
    @Expose
    private String activeEpin;
    @SerializedName("RetopupNotice")
    @Expose
    private String RetopupNotice;

    @SerializedName("TotalLeft")
    @Expose
    private String totalLeft;

    @SerializedName("LeftActive")
    @Expose
    private String leftActive;

    @SerializedName("LeftDeactive")
    @Expose
    private String leftDeactive;

    @SerializedName("LeftBV")
    @Expose
    private String leftBV;

    @SerializedName("RightBV")
    @Expose
    private String rightBV;

    @SerializedName("TotalRight")
    @Expose
    private String totalRight;

    @SerializedName("RightActive")
    @Expose
    private String rightActive;

    @SerializedName("RightDeactive")
    @Expose
    private String rightDeactive;

    @SerializedName("UsedEpin")
    @Expose
    private String usedEpin;

    /**
     * Unlike the counter getters, this one has no fallback: a missing key gives null, and an empty
     * string stays empty.
     */
    public String getRetopupNotice() {
        return RetopupNotice;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Every counter getter below follows this pattern. The && short-circuits, so isEmpty() is
     * never called on null. Absent key gives null, which returns "0"; "" returns "0"; "12" returns
     * "12". A blank string such as " " is not empty, so it is returned unchanged.
     */
    public String getTotalDownline() {
        return totalDownline!=null&& !totalDownline.isEmpty()?totalDownline:"0";
    }

    public String getActiveDownline() {
        return activeDownline!=null&& !activeDownline.isEmpty()?activeDownline:"0";
    }

    public String getDeactiveDownline() {
        return deactiveDownline!=null&& !deactiveDownline.isEmpty()?deactiveDownline:"0";
    }

    public String getTotalDirect() {
        return totalDirect!=null&& !totalDirect.isEmpty()?totalDirect:"0";
    }

    public String getActiveDirect() {
        return activeDirect!=null&& !activeDirect.isEmpty()?activeDirect:"0";
    }

    public String getDeactiveDirect() {
        return deactiveDirect!=null&& !deactiveDirect.isEmpty()?deactiveDirect:"0";
    }

    public String getTotalEpin() {
        return totalEpin!=null&& !totalEpin.isEmpty()?totalEpin:"0";
    }

    public String getActiveEpin() {
        return activeEpin!=null&& !activeEpin.isEmpty()?activeEpin:"0";
    }

    public String getTotalLeft() {
        return totalLeft!=null&& !totalLeft.isEmpty()?totalLeft:"0";
    }

    public String getLeftActive() {
        return leftActive!=null&& !leftActive.isEmpty()?leftActive:"0";
    }

    public String getLeftDeactive() {
        return leftDeactive!=null&& !leftDeactive.isEmpty()?leftDeactive:"0";
    }

    /**
     * The text is returned as sent, with no number parsing, so a non-numeric value reaches the
     * caller unchanged.
     */
    public String getLeftBV() {
        return leftBV!=null&& !leftBV.isEmpty()?leftBV:"0";
    }

    public String getRightBV() {
        return rightBV!=null&& !rightBV.isEmpty()?rightBV:"0";
    }

    public String getTotalRight() {
        return totalRight!=null&& !totalRight.isEmpty()?totalRight:"0";
    }

    public String getRightActive() {
        return rightActive!=null&& !rightActive.isEmpty()?rightActive:"0";
    }

    public String getRightDeactive() {
        return rightDeactive!=null&& !rightDeactive.isEmpty()?rightDeactive:"0";
    }

    public String getUsedEpin() {
        return usedEpin!=null&& !usedEpin.isEmpty()?usedEpin:"0";
    }
}
