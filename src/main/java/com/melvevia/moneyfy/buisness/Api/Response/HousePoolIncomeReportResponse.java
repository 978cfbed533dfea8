/*
 * Holds a house income report reply: an integer status, a message and HouseIncomeReportData rows,
 * each filled from the JSON key equal to its field name.
 */
package com.melvevia.moneyfy.buisness.Api.Response;

import com.melvevia.moneyfy.buisness.Api.Object.HouseIncomeReportData;

import java.util.ArrayList;

public class HousePoolIncomeReportResponse {
    int RESPONSESTATUS;
    String message;
    /**
     * Has no initialiser, so it is null when the key is absent.
     */
    ArrayList<HouseIncomeReportData> HouseIncomeReport;

    public int getRESPONSESTATUS() {
        return RESPONSESTATUS;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<HouseIncomeReportData> getHouseIncomeReport() {
        return HouseIncomeReport;
    }
}
