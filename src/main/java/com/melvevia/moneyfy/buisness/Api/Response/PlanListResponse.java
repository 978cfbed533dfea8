/*
 * Maps a plan-list reply: Gson fills the string status, the message and the list of Plan entries
 * from the key named in each SerializedName.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.Plan;

import java.util.List;

public class PlanListResponse {

    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Stays null when the reply has no "Plan" key, so callers must check it before iterating.
     */
    @SerializedName("Plan")
    @Expose
    public List<Plan> plan = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Plan> getPlan() {
        return plan;
    }
}
