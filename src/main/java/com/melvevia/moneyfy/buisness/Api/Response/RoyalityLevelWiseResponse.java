/*
 * Wraps a level-wise report reply: an int status, a message, a record count held as a double, and
 * the DownlineSummaryReport list of RoyalityLevelWiseData rows, each mapped by its exact field
 * name.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.melvevia.moneyfy.buisness.Api.Object.RoyalityLevelWiseData;

import java.util.ArrayList;

public class RoyalityLevelWiseResponse {
    int RESPONSESTATUS;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public double getRecordCount() {
        return RecordCount;
    }

    public ArrayList<RoyalityLevelWiseData> getDownlineSummaryReport() {
        return DownlineSummaryReport;
    }

    String message;
    double RecordCount;
    ArrayList<RoyalityLevelWiseData> DownlineSummaryReport;
}
