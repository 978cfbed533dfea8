/*
 * Gson maps the reply's upper-case keys and its lower-case message key onto private fields; status
 * and message describe the outcome, while city, state and areas carry the place data.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The city, state and areas of a pin code (GetPincodeDetails); the areas are picked in
 * ChooseAreaListAdapter.
 */
public class PincodeResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("State")
    @Expose
    private String state;
    /**
     * A reply without an Areas key leaves this null, and getAreas returns this very list rather
     * than a copy, so a caller's changes show in the response.
     */
    @SerializedName("Areas")
    @Expose
    private ArrayList<String> areas;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public ArrayList<String> getAreas() {
        return areas;
    }
}
