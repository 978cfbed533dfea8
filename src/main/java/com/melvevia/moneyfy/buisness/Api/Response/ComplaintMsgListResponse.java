/*
 * Holds a list of complaint messages with its status and message. One class serves inbox, sent and
 * fill listings, because the list accepts several JSON keys.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.ComplaintMsgList;

import java.util.List;

public class ComplaintMsgListResponse {

    @SerializedName("RESPONSESTATUS")
    @Expose
    public String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Gson fills this from "InboxDetail", "FillDetail" or "SendboxDetail", whichever the reply
     * carries. If several were present, the last one read would win.
     */
    @SerializedName(value = "InboxDetail", alternate = {"FillDetail","SendboxDetail"})
    @Expose
    public List<ComplaintMsgList> inboxDetail = null;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public List<ComplaintMsgList> getInboxDetail() {
        return inboxDetail;
    }
}
