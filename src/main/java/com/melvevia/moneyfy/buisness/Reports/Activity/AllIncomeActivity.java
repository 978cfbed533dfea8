/*
 * Adapts the account ledger screen into a single income's report. The screen title and the income
 * type come from the launching intent's extras, and the page number comes from the inherited
 * pageIndex.
 */
package com.melvevia.moneyfy.buisness.Reports.Activity;

import com.melvevia.moneyfy.buisness.Api.Response.AccountLedgerResponse;
import com.melvevia.moneyfy.buisness.ApiHit.EndPointInterface;

import retrofit2.Call;

/**
 * One income's report by date range, paged, shown as the account ledger is: the String extras
 * "Title" (the screen's title) and "Type" (the income, e.g. "FSC").
 */
public class AllIncomeActivity extends AccountLedgerActivity {

    @Override
    String reportTitle() {
        // getStringExtra returns null when the launching intent has no "Title".
        return getIntent().getStringExtra("Title");
    }

    @Override
    Call<AccountLedgerResponse> reportCall(EndPointInterface endPointInterface, String key, String userPassword,
                                           String startDate, String endDate) {
        // The "Type" extra is read again for every page request, so every page asks for the same
        // income.
        return endPointInterface.getAllIncomeReport(key, userPassword, startDate, endDate,
                getIntent().getStringExtra("Type"), pageIndex);
    }
}
