/*
 * Wraps a bank list reply: a status, a message and the entries under the JSON key "Banks".
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.Banks;

import java.util.ArrayList;

public class BanksListResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
     String RESPONSESTATUS;
    @SerializedName("message")
    @Expose
    String message;
    @SerializedName("Banks")
    @Expose
    ArrayList<Banks> banks;

    public String getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Banks> getBanks() {
        return banks;
    }
}
