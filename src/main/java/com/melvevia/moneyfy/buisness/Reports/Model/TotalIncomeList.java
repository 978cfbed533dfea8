package com.melvevia.moneyfy.buisness.Reports.Model;

/**
 * Report row whose fields, including debit and credit amounts, are all held as strings.
 */
public class TotalIncomeList {
    String transactionId;
    String date;
    String time;
    String description;
    String debit;
    String credit;
    String userid;
}
