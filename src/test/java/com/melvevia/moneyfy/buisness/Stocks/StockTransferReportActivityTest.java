/*
 * Tests the stock transfer report: its password-guarded drawer entry, the list of transfers with
 * search, the date filter sheet and paging. A private helper puts extra transfers of product 101
 * into server.state() at chosen day offsets, so the default thirty-day range and picked ranges can
 * be told apart. Another helper sets dates through the filter sheet's date picker fragments. Each
 * list assertion waits for the server's answer before reading rows.
 */
package com.melvevia.moneyfy.buisness.Stocks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StockTransferReportActivity;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StocksProductsActivity;
import com.melvevia.moneyfy.buisness.Utils.DatePickerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import stubs.server.State;

public class StockTransferReportActivityTest extends StocksTestBase {

    @Test
    public void theReportBehindThePasswordListsTheTransfersAndOpensOnesProducts() {
        DashboardActivity dashboard = tapDrawer("Stock", "Stock Transfer Report");
        enterTransactionPassword("1234");
        StockTransferReportActivity report = opened(dashboard, StockTransferReportActivity.class);
        RecyclerView list = report.findViewById(R.id.recyclerView);
        // The server holds two transfers from this seller inside the default range.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The transfer at index 1 of the server's list is the one the report shows first.
        State.Order today = server.state().orders(State.TRANSFER, user.id).get(1);
        assertEquals("Order No- " + today.orderNo, text(row(list, 0), R.id.tv_id));
        assertEquals("Vikram Rao", text(row(list, 0), R.id.tv_name));
        ((EditText) report.findViewById(R.id.searchEt)).setText(today.orderNo);
        // Searching by its order number narrows the list to that one transfer.
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0).findViewById(R.id.viewBtn).performClick();
        StocksProductsActivity products = follow(report, StocksProductsActivity.class);
        RecyclerView items = products.findViewById(R.id.recyclerView);
        // The products screen lists as many rows as the transfer has items.
        waitFor(() -> items.getAdapter().getItemCount() == today.items.size());
        assertEquals("Chyawanprash 500 g", text(row(items, 0), R.id.tv_name));
        assertEquals("3 Qty", text(row(items, 0), R.id.qtyTv));
    }

    @Test
    public void theRangeIsTheLastThirtyDaysUntilPastDatesArePicked() {
        // A transfer forty days back falls outside the default range, so the list still shows only
        // the two.
        State.Order old = transfer(-40);
        StockTransferReportActivity report = start(StockTransferReportActivity.class);
        RecyclerView list = report.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        shadowOf(report).clickMenuItem(R.id.action_filter);
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView from = sheet.findViewById(R.id.startDate), to = sheet.findViewById(R.id.endDate);
        // The start field shows the date thirty days of milliseconds before now, in the sheet's dd
        // MMM yyyy format.
        String monthAgo = new SimpleDateFormat("dd MMM yyyy").format(new Date(System.currentTimeMillis() - 30L * 86400000));
        assertEquals(monthAgo, from.getText().toString());
        pick(report, from, LocalDate.now().plusDays(1));
        // A start date of tomorrow is refused, leaving the month-ago date in place.
        assertEquals(monthAgo, from.getText().toString());
        pick(report, from, LocalDate.now().minusDays(45));
        pick(report, to, LocalDate.now().minusDays(35));
        sheet.findViewById(R.id.filter).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The range from 45 to 35 days ago holds only the forty-day-old transfer.
        assertEquals("Order No- " + old.orderNo, text(row(list, 0), R.id.tv_id));

        shadowOf(report).clickMenuItem(R.id.action_filter);
        Dialog none = ShadowDialog.getLatestDialog();
        pick(report, none.findViewById(R.id.startDate), LocalDate.now().minusDays(60));
        pick(report, none.findViewById(R.id.endDate), LocalDate.now().minusDays(50));
        none.findViewById(R.id.filter).performClick();
        // Nothing falls between 60 and 50 days ago, so the report shows its empty view.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, report.findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void aSearchWhileALaterPageLoadsLeavesOutItsLoadingRow() throws Exception {
        State.Order searched = transfer(-1);
        // One transfer a day from yesterday back nine days, plus the two already on the server,
        // makes eleven, more than the first page of ten.
        for (int day = -2; day > -10; day--) transfer(day);
        StockTransferReportActivity report = start(StockTransferReportActivity.class);
        RecyclerView list = report.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        try (ServerSocket silent = silentServer()) {
            dragToEnd(list);
            // The held page shows as one loading row after the ten.
            assertEquals(11, list.getAdapter().getItemCount());
            ((EditText) report.findViewById(R.id.searchEt)).setText(searched.orderNo);
            // The search answer replaces the list with the single match and no loading row.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("Order No- " + searched.orderNo, text(row(list, 0), R.id.tv_id));
        }
        // The closed socket fails the held page, and its dialog is read here.
        dialogMessage();
    }

    /** A transfer of one of product 101 to MF100002, dated days from today, on the server. */
    private State.Order transfer(int days) {
        State.Order order = new State.Order();
        order.type = State.TRANSFER;
        order.franchiseId = user.id;
        order.buyerId = "MF100002";
        order.date = State.resolve(null, days, null);
        State.Item item = new State.Item();
        item.productId = 101;
        item.qty = 1;
        order.items.add(item);
        return server.state().addOrder(order, false);
    }

    /** Taps the date field and sets the date in the picker it opens (a later date than the picker allows goes to its listener directly). */
    private static void pick(StockTransferReportActivity report, TextView field, LocalDate date) {
        field.performClick();
        settle();
        // The picker fragment is found by a tag equal to the field's text at the time of the tap.
        DatePickerFragment picker = (DatePickerFragment) report.getSupportFragmentManager().findFragmentByTag(field.getText().toString());
        if (date.isAfter(LocalDate.now())) {
            // Months are passed zero-based, so a March date goes in as 2.
            picker.onDateSet(null, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        } else {
            DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
            dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            // The positive button hands the date to the fragment's listener, as a user's OK does.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Settling lets the field show the picked date before the next step reads it.
        settle();
    }
}
