/*
 * Holds one income report row as strings. Only date, description, debit and credit have getters;
 * the transaction id, time and user id fields have none.
 */
package com.melvevia.moneyfy.buisness.Reports.Model;

public class TotalIncomeList {
    String transactionId;
    String date;
    String time;
    String description;
    String debit;
    String credit;
    String userid;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getDebit() {
        return debit;
    }

    public String getCredit() {
        return credit;
    }
}
