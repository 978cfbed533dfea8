/*
 * Maps a reward-detail reply into a numeric status, a message and the RewardList entries read from
 * the "rewardlist" key.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.RewardList;

import java.util.List;

public class RewardDetailResponse {
    /**
     * A missing status key leaves this primitive int at 0.
     */
    @SerializedName("RESPONSESTATUS")
    @Expose
    public int RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("rewardlist")
    @Expose
    public List<RewardList> rewardlist = null;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public List<RewardList> getRewardlist() {
        return rewardlist;
    }
}
