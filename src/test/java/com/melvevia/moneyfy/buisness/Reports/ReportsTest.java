/*
 * Tests of the report screens opened from the dashboard's wallet and commission cards, checked
 * against ledger entries in the stub server's state. open() starts the dashboard, taps a card,
 * follows it to the report and waits for rows. rows() then binds every adapter item into a fresh
 * holder and flattens its visible text, so assertions read what a user would see, even for rows
 * that are off screen. filter() drives the filter sheet by typing dates into its fields. Row
 * positions and counts depend on the seeded entries' dates counted back from today.
 */
package com.melvevia.moneyfy.buisness.Reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Reports.Activity.AccountLedgerActivity;
import com.melvevia.moneyfy.buisness.Reports.Activity.AllIncomeActivity;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubs.server.State;

public class ReportsTest extends AppTestBase {

    @Test
    public void mainWalletCardOpensTheMainWalletLedgerOfTheLast30Days() {
        AccountLedgerActivity ledger = open(R.id.mainWalletCard, AccountLedgerActivity.class);
        List<String> rows = rows(ledger);
        assertEquals("Account Ledger", ledger.getTitle().toString());
        // Today's purchase, the purchase 14 days ago, the fund 15 days ago and the paid part of the
        // pending purchase 20 days ago; the older ones are out.
        assertEquals(4, rows.size());
        // The first row is the newest entry, and its balance text must match the main wallet's
        // current balance in the stub state.
        assertTrue(rows.get(0), rows.get(0).contains("Debit - ₹") && rows.get(0).contains(balance(State.MAIN)));
        // Position 2 is the fund from 15 days ago, after today's purchase and the purchase from 14
        // days ago.
        assertTrue(rows.get(2), rows.get(2).contains("Fund added by bank transfer") && rows.get(2).contains("Credit + ₹ 15000"));
    }

    @Test
    public void payoutWalletCardOpensThePayoutWalletLedgerOnly() {
        AccountLedgerActivity ledger = open(R.id.payoutWalletCard, AccountLedgerActivity.class);
        List<String> rows = rows(ledger);
        assertEquals("Payout Wallet Ledger", ledger.getTitle().toString());
        // The newest payout row carries the payout wallet's current balance.
        assertTrue(rows.get(0), rows.get(0).contains(balance(State.PAYOUT)));
        assertTrue(rows.stream().anyMatch(r -> r.contains("Payout to bank account")));
        // Entries of the main wallet must not show in this ledger.
        assertTrue(rows.stream().noneMatch(r -> r.contains("Fund added") || r.contains("Stock purchase")));
    }

    @Test
    public void commissionCardOpensTheFranchiseCommissionOnly() {
        // A task reward is added first so the assertion below can show it is left out of the
        // commission list.
        server.state().addLedger(user.id, "task", "TASK", "Task reward", 50, 0, null, null);
        AllIncomeActivity income = open(R.id.commissionWalletCardView, AllIncomeActivity.class);
        List<String> rows = rows(income);
        assertEquals("Franchise Commission", income.getTitle().toString());
        // Every row must be a commission row with no Balance text, which also rules out the task
        // entry.
        assertTrue(rows.stream().allMatch(r -> r.contains("Franchise commission on US") && !r.contains("Balance")));
    }

    @Test
    public void theFilterKeepsBothChosenDaysAndAnEmptyRangeShowsNoData() {
        AccountLedgerActivity ledger = open(R.id.mainWalletCard, AccountLedgerActivity.class);
        // From 15 to 14 days ago: both end days count, so the fund at 15 days and the purchase at
        // 14 days both remain.
        filter(ledger, 15, 14);
        // The list reloads after the filter tap, so its rows are polled until the count is
        // reached.
        waitFor(() -> rows(ledger).size() == 2);
        assertTrue(rows(ledger).get(0).contains("Stock purchase"));
        assertTrue(rows(ledger).get(1).contains("Fund added by bank transfer"));

        // The test expects no main wallet entry between 13 and 1 days ago, so the list empties and
        // the no-data view shows.
        filter(ledger, 13, 1);
        waitFor(() -> rows(ledger).isEmpty());
        assertEquals(View.VISIBLE, ledger.findViewById(R.id.noDataView).getVisibility());
    }

    private <T extends Activity> T open(int card, Class<T> screen) {
        DashboardActivity dashboard = start(DashboardActivity.class);
        dashboard.findViewById(card).performClick();
        T report = follow(dashboard, screen);
        // A non-empty list means the first load has finished, so a test that needs an empty list
        // must filter afterwards.
        waitFor(() -> !rows(report).isEmpty());
        return report;
    }

    private String balance(String wallet) {
        // The expected text goes through the app's own amount formatter so it matches what the row
        // shows.
        return "Balance ₹ " + new Utility().formatedAmount(State.money(server.state().balance(user.id, wallet)));
    }

    /** Chooses the days (counted back from today) in the filter sheet and applies them. */
    private static void filter(Activity report, int fromDaysAgo, int toDaysAgo) {
        // The sheet is taken as the latest dialog right after the menu tap.
        shadowOf(report).clickMenuItem(R.id.action_filter);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Dates are typed in the pattern the sheet shows: a two-digit day, a short month name and
        // a four-digit year.
        DateTimeFormatter format = DateTimeFormatter.ofPattern("dd MMM yyyy");
        ((TextView) sheet.findViewById(R.id.startDate)).setText(LocalDate.now().minusDays(fromDaysAgo).format(format));
        ((TextView) sheet.findViewById(R.id.endDate)).setText(LocalDate.now().minusDays(toDaysAgo).format(format));
        // The apply tap comes last, once both fields hold the new dates.
        sheet.findViewById(R.id.filter).performClick();
    }

    /** The visible texts of each row, as the list's adapter binds them. */
    @SuppressWarnings("unchecked")
    static List<String> rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder for each item, outside the RecyclerView's layout, so rows off screen
            // are read too and no recycled view is reused.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            // A row's texts become one string, with a newline after each visible TextView.
            rows.add(text(holder.itemView));
        }
        return rows;
    }

    private static String text(View view) {
        // Hidden and gone views add nothing, so text a user cannot see is never asserted on.
        if (view.getVisibility() != View.VISIBLE) return "";
        // TextView is checked before ViewGroup, so its subclasses, buttons included, count as
        // text.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder text = new StringBuilder();
        // Children are visited in order, which keeps the reading order of the layout.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
