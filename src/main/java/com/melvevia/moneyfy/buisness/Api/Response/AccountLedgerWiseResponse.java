/*
 * Carries one ledger-wise listing: a status, a message and the entries found under the JSON key
 * "data", all returned unchanged by plain getters.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.melvevia.moneyfy.buisness.Api.Object.LevelList;

import java.util.List;

public class AccountLedgerWiseResponse {
    @SerializedName("RESPONSESTATUS")
    @Expose
    public String status;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Read from the generic "data" key rather than a key named after its type, and null if that
     * key is absent.
     */
    @SerializedName("data")
    @Expose
    public List<LevelList> levelList = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<LevelList> getLevelList() {
        return levelList;
    }
}
