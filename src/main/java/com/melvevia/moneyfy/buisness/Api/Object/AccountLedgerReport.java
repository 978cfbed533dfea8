/*
 * Adds a single field to the inherited income row; because it has no annotation, it is read from
 * the JSON key named exactly balance.
 */
package com.melvevia.moneyfy.buisness.Api.Object;

import com.melvevia.moneyfy.buisness.Reports.Model.TotalIncomeList;

/**
 * A row of the ledger and income reports: the income row plus, in a wallet ledger, the wallet's
 * balance after the entry (null in the income report).
 */
public class AccountLedgerReport extends TotalIncomeList {
    String balance;

    public String getBalance() {
        return balance;
    }
}
