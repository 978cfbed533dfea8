/*
 * Holds a house report reply: an integer status, a message, paid and pending totals as doubles,
 * and HouseReportData rows, all keyed by field name.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.melvevia.moneyfy.buisness.Api.Object.HouseReportData;

import java.util.ArrayList;

public class HousePoolReportResponse {
    int RESPONSESTATUS;
    String message;
    /**
     * Both are primitive doubles, so each is 0.0 when its key is absent.
     */
    double Paid,Pending;
    ArrayList<HouseReportData> HouseDetailReport;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public double getPending() {
        return Pending;
    }

    public double getPaid() {
        return Paid;
    }

    public ArrayList<HouseReportData> getHouseDetailReport() {
        return HouseDetailReport;
    }
}
