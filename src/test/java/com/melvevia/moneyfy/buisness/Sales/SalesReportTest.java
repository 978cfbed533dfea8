/*
 * Tests of the user sales report: its first page of the last 30 days, paging and search, the
 * per-row menu, the QR payment screen and the date filter. Expected rows come from the stub
 * server's sale orders, filtered by date and sorted as the screen lists them, so positions on both
 * sides line up. Screens are reached through the SalesTestBase helpers by dashboard tile or by
 * drawer item, and row() waits for each holder to bind before any view in it is read. The QR test
 * decodes the shown bitmap with ZXing to check the payment text it carries.
 */
package com.melvevia.moneyfy.buisness.Sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.Activity.QrPaymentActivity;
import com.melvevia.moneyfy.buisness.Sales.Activity.SalesProductsActivity;
import com.melvevia.moneyfy.buisness.Sales.Activity.SalesReportActivity;
import com.melvevia.moneyfy.buisness.Utils.DatePickerFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import stubs.server.State;

public class SalesReportTest extends SalesTestBase {

    private static SalesReportActivity report(int tile) {
        // Tile 5 opens the report from the dashboard strip, and any other value opens it from the
        // drawer's report item, so report(7) tests the second path.
        SalesReportActivity report = follow(tile == 5 ? tapTile(5) : tapDrawerItem(1), SalesReportActivity.class);
        // Waits for the first row to bind, which means the first page has arrived.
        row(report.findViewById(R.id.recyclerView), 0);
        return report;
    }

    private static RecyclerView list(SalesReportActivity report) {
        return report.findViewById(R.id.recyclerView);
    }

    /** The seeded user's sales dated from daysAgo to toDaysAgo, newest first. */
    private List<State.Order> sales(int daysAgo, int toDaysAgo) {
        List<State.Order> out = new ArrayList<>();
        for (State.Order o : server.state().orders(State.SALE, user.id)) {
            // Orders are compared by calendar day, so whole days count at both ends.
            LocalDate d = State.when(o.date).toLocalDate();
            // Both ends are inclusive: sales(30, 0) keeps everything from 30 days ago through
            // today.
            if (!d.isBefore(LocalDate.now().minusDays(daysAgo)) && !d.isAfter(LocalDate.now().minusDays(toDaysAgo))) out.add(o);
        }
        // Newest date first; on equal dates the higher purchaseId comes first, so ids 7 and 9 on
        // one date sort as 9, 7.
        out.sort((a, b) -> a.date.equals(b.date) ? b.purchaseId - a.purchaseId : b.date.compareTo(a.date));
        return out;
    }

    private static String orderNo(SalesReportActivity report, int position) {
        return ((TextView) row(list(report), position).itemView.findViewById(R.id.tv_id)).getText().toString();
    }

    private static void search(SalesReportActivity report, String text) {
        ((EditText) report.findViewById(R.id.searchEt)).setText(text);
        // The search must narrow the list to exactly one row, so callers pass a unique order
        // number.
        waitFor(() -> list(report).getAdapter().getItemCount() == 1);
    }

    /** Opens the row's overflow menu and taps the item in the shown list. */
    private static void popup(SalesReportActivity report, int position, int item) {
        row(list(report), position).itemView.findViewById(R.id.more).performClick();
        // The menu opens as a popup window outside the activity, so it is taken from the
        // application's shadow.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The content is either the list itself or a container whose first child is the list.
        ListView items = content instanceof ListView ? (ListView) content : (ListView) ((ViewGroup) content).getChildAt(0);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Items are matched by menu id, not by position.
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == item) items.performItemClick(null, i, 0);
        }
    }

    @Test
    public void reportListsTheLastThirtyDaysNewestFirstAndSearchesThem() {
        SalesReportActivity report = report(5);
        List<State.Order> expected = sales(30, 0);
        // The first page holds 10 rows.
        assertEquals(10, list(report).getAdapter().getItemCount());
        assertEquals("Order No- " + expected.get(0).orderNo, orderNo(report, 0));
        search(report, expected.get(3).orderNo);
        assertEquals("Order No- " + expected.get(3).orderNo, orderNo(report, 0));
    }

    @Test
    public void aLaterPageThatFailsOrIsSearchedWhileLoadingKeepsTheList() {
        SalesReportActivity report = report(5);
        List<State.Order> expected = sales(30, 0);
        // Changing the stored password makes the next page request fail with the login error
        // asserted below.
        State.User signedIn = server.state().user(user.id);
        signedIn.password = "changed";
        // The server holds the next page while the search runs over its loading row.
        synchronized (server.state()) {
            dragToEnd(list(report));
            search(report, expected.get(3).orderNo);
        }
        // The failed page shows the server's error message in a dialog.
        assertEquals("Invalid user id or password", dialogMessage());
        ((EditText) report.findViewById(R.id.searchEt)).setText("");
        // Clearing the search brings back exactly the first page, so neither the failed page nor
        // its loading row stayed in the list.
        waitFor(() -> list(report).getAdapter().getItemCount() == 10);

        signedIn.password = user.password;
        dragToEnd(list(report));
        // With the password restored, the second page adds up to 10 more rows; min covers a seed
        // with fewer than 20 sales.
        waitFor(() -> list(report).getAdapter().getItemCount() == Math.min(20, expected.size()));
        // Position 10 is the first row of page two.
        assertEquals("Order No- " + expected.get(10).orderNo, orderNo(report, 10));
    }

    @Test
    public void productsAndInvoiceOfASale() {
        SalesReportActivity report = report(7);
        // The second sale, to match the popup opened on position 1.
        State.Order sale = sales(30, 0).get(1);
        popup(report, 1, R.id.invoice);
        Intent invoice = shadowOf(report).getNextStartedActivity();
        // The started intent's data must end with this sale's purchaseId.
        assertTrue(invoice.getDataString().endsWith("UsersaleInvoice?PurchaseID=" + sale.purchaseId));

        popup(report, 1, R.id.products);
        SalesProductsActivity products = follow(report, SalesProductsActivity.class);
        RecyclerView rows = products.findViewById(R.id.recyclerView);
        row(rows, 0);
        // The products screen shows one row for each item of the sale.
        assertEquals(sale.items.size(), rows.getAdapter().getItemCount());
        assertEquals(sale.items.get(0).qty + " Qty",
                ((TextView) row(rows, 0).itemView.findViewById(R.id.qtyTv)).getText().toString());
    }

    @Test
    public void payOpensTheQrOfTheSearchedSalesPendingAmount() throws Exception {
        SalesReportActivity report = report(5);
        // The last sale with a pending amount on the first page: once searched, its row position
        // differs from its place in the loaded list.
        State.Order pending = null;
        // The loop keeps overwriting, so pending ends as the last sale with rest above zero among
        // the first 10.
        for (State.Order o : sales(30, 0).subList(0, 10)) if (o.rest > 0) pending = o;
        search(report, pending.orderNo);
        // After the search the sale sits at position 0, so the QR button is taken from the
        // filtered row.
        row(list(report), 0).itemView.findViewById(R.id.qrViewBtn).performClick();
        waitFor(() -> shadowOf(report).peekNextStartedActivity() != null);
        QrPaymentActivity pay = follow(report, QrPaymentActivity.class);
        assertEquals("Order No- " + pending.orderNo, text(pay, R.id.orderNoTv));
        // The pending amount shows with two decimals in US format, so 1234.5 reads 1234.50.
        assertEquals("Pending Amount- ₹ " + String.format(Locale.US, "%.2f", pending.rest), text(pay, R.id.restAmtTv));

        // The image's pixels are copied out as ARGB ints, which RGBLuminanceSource reads.
        Bitmap qr = ((BitmapDrawable) ((ImageView) pay.findViewById(R.id.qrImage)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String scanned = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // The decoded text must carry the pending amount as State.money gives it, followed by the
        // order number as the tn value.
        assertTrue(scanned.contains("am=" + State.money(pending.rest) + "&tn=" + pending.orderNo));
    }

    /** Picks a date in the filter sheet's field as the date picker reports it. */
    private static void pick(SalesReportActivity report, TextView field, LocalDate day) {
        // The field's current text is the tag the picker fragment is looked up by, so it is read
        // before the tap.
        String tag = field.getText().toString();
        field.performClick();
        // The fragment shows up only after the click has been handled; onDateSet then takes a
        // 0-based month, hence getMonthValue() - 1.
        waitFor(() -> report.getSupportFragmentManager().findFragmentByTag(tag) != null);
        ((DatePickerFragment) report.getSupportFragmentManager().findFragmentByTag(tag))
                .onDateSet(null, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    private static void filter(SalesReportActivity report, int fromDaysAgo, int toDaysAgo) {
        shadowOf(report).clickMenuItem(R.id.action_filter);
        // The root view of the filter button is the whole sheet, so both date fields are found
        // from it.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.filter).getRootView();
        pick(report, sheet.findViewById(R.id.startDate), LocalDate.now().minusDays(fromDaysAgo));
        pick(report, sheet.findViewById(R.id.endDate), LocalDate.now().minusDays(toDaysAgo));
        sheet.findViewById(R.id.filter).performClick();
    }

    @Test
    public void reportDateRules() {
        SalesReportActivity report = report(5);
        shadowOf(report).clickMenuItem(R.id.action_filter);
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.filter).getRootView();
        SimpleDateFormat shown = new SimpleDateFormat("dd MMM yyyy");
        TextView start = sheet.findViewById(R.id.startDate), end = sheet.findViewById(R.id.endDate);
        // The sheet opens with the start 30 days back and the end today.
        assertEquals(shown.format(java.sql.Date.valueOf(LocalDate.now().minusDays(30))), start.getText().toString());
        String today = end.getText().toString();
        assertEquals(shown.format(java.sql.Date.valueOf(LocalDate.now())), today);
        // A date after today is picked for the end, and the assertion below expects the field to
        // keep today.
        pick(report, end, LocalDate.now().plusDays(1));
        assertEquals(today, end.getText().toString());
        // The sheet is dismissed so that filter() below opens a new one.
        ShadowDialog.getLatestDialog().dismiss();

        // From 100 to 50 days ago, outside the default 30 days; the row count must match the
        // seeded sales in that range.
        filter(report, 100, 50);
        List<State.Order> older = sales(100, 50);
        waitFor(() -> list(report).getAdapter().getItemCount() == older.size());
        assertEquals("Order No- " + older.get(0).orderNo, orderNo(report, 0));

        // The test expects no seeded sale between 90 and 70 days ago, so the no-data view shows
        // and the list is empty.
        filter(report, 90, 70);
        waitFor(() -> report.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        assertEquals(0, list(report).getAdapter().getItemCount());
    }
}
