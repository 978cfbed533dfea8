package com.melvevia.moneyfy.buisness.Stocks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        State.Order today = server.state().orders(State.TRANSFER, user.id).get(1);
        assertEquals("Order No- " + today.orderNo, text(row(list, 0), R.id.tv_id));
        assertEquals("Vikram Rao", text(row(list, 0), R.id.tv_name));
        ((EditText) report.findViewById(R.id.searchEt)).setText(today.orderNo);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0).findViewById(R.id.viewBtn).performClick();
        StocksProductsActivity products = follow(report, StocksProductsActivity.class);
        RecyclerView items = products.findViewById(R.id.recyclerView);
        waitFor(() -> items.getAdapter().getItemCount() == today.items.size());
        assertEquals("Chyawanprash 500 g", text(row(items, 0), R.id.tv_name));
        assertEquals("3 Qty", text(row(items, 0), R.id.qtyTv));
    }

    @Test
    public void theRangeIsTheLastThirtyDaysUntilPastDatesArePicked() {
        State.Order old = new State.Order();
        old.type = State.TRANSFER;
        old.franchiseId = user.id;
        old.buyerId = "MF100002";
        old.date = State.resolve(null, -40, null);
        State.Item item = new State.Item();
        item.productId = 101;
        item.qty = 1;
        old.items.add(item);
        server.state().addOrder(old, false);

        StockTransferReportActivity report = start(StockTransferReportActivity.class);
        RecyclerView list = report.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        shadowOf(report).clickMenuItem(R.id.action_filter);
        Dialog sheet = ShadowDialog.getLatestDialog();
        TextView from = sheet.findViewById(R.id.startDate), to = sheet.findViewById(R.id.endDate);
        String monthAgo = new SimpleDateFormat("dd MMM yyyy").format(new Date(System.currentTimeMillis() - 30L * 86400000));
        assertEquals(monthAgo, from.getText().toString());
        pick(report, from, LocalDate.now().plusDays(1));
        assertEquals(monthAgo, from.getText().toString());
        pick(report, from, LocalDate.now().minusDays(45));
        pick(report, to, LocalDate.now().minusDays(35));
        sheet.findViewById(R.id.filter).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Order No- " + old.orderNo, text(row(list, 0), R.id.tv_id));
    }

    /** Taps the date field and sets the date in the picker it opens (a later date than the picker allows goes to its listener directly). */
    private static void pick(StockTransferReportActivity report, TextView field, LocalDate date) {
        field.performClick();
        settle();
        DatePickerFragment picker = (DatePickerFragment) report.getSupportFragmentManager().findFragmentByTag(field.getText().toString());
        if (date.isAfter(LocalDate.now())) {
            picker.onDateSet(null, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        } else {
            DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
            dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        settle();
    }
}
