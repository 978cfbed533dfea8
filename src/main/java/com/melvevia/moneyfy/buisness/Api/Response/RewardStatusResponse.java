/*
 * Wraps a reward-status reply: an int status, a message and one RewardStatusData object. Each is
 * mapped by its exact field name, such as the capitalised Data.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.melvevia.moneyfy.buisness.Api.Object.RewardStatusData;

public class RewardStatusResponse {

    int RESPONSESTATUS;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public RewardStatusData getData() {
        return Data;
    }

    String message;

    RewardStatusData Data;

}
