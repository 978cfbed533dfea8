/*
 * Read-only holder for one income row: message, date, payable amount, level number and status. It
 * has no setters, and the primitive fields read 0 when never set.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

public class HouseIncomeReportData {
    String Msg;
    String transactiondate;
    double paybleamount;
    int levelno;
    String Status;

    public String getMsg() {
        return Msg;
    }

    public double getPaybleamount() {
        return paybleamount;
    }

    public int getLevelno() {
        return levelno;
    }

    public String getTransactiondate() {
        return transactiondate;
    }

    public String getStatus() {
        return Status;
    }
}
