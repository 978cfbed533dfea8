/*
 * Read-only holder of an income, four counts and a transaction date. Without setters, the fields
 * keep 0 or null unless reflection or same-package code fills them.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

public class RoyalityLevelWiseData {


    double Income;

    public double getIncome() {
        return Income;
    }

    public int getActive() {
        return active;
    }

    public int getDeactive() {
        return deactive;
    }

    public int getTotal() {
        return total;
    }

    public int getLevelcount() {
        return levelcount;
    }

    public String getTransactiondate() {
        return transactiondate;
    }

    int active, deactive, total, levelcount;
    String transactiondate;
}
