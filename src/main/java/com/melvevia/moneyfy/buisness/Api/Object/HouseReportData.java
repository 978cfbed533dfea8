/*
 * Read-only holder that pairs an income with a level number, a pool id and a message; the
 * primitive fields read 0 when never set.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

public class HouseReportData {
    double Income;
    int LevelNo;
    String Msg;
    int poolid;

    public String getMsg() {
        return Msg;
    }

    public int getPoolid() {
        return poolid;
    }

    public double getIncome() {
        return Income;
    }

    public int getLevelNo() {
        return LevelNo;
    }
}
