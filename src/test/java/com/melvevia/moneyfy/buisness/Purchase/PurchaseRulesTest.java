/*
 * Checks the rules inside the purchase screens rather than whole journeys: the order of quantity
 * checks, hiding zero tax and discount rows, status colours, date limits in the report filter,
 * paging after a failed page, searching while a page loads, the strike-through in recycled rows,
 * and a removal while a VPN is on. Screens are started directly instead of from the dashboard. The
 * stub server's State is changed first, with a new product, extra purchases through purchaseToday
 * or a changed password, to produce each case. pick, searchWhileTheNextPageLoads and struck are
 * helpers shared between tests.
 */
package com.melvevia.moneyfy.buisness.Purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.Purchase.Activity.CartPurchaseActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.ProductForPurchaseActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseReportActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.DatePickerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;

import stubs.server.State;

/** The purchase screens' rules: quantity checks, zero amounts, status branches, date limits. */
public class PurchaseRulesTest extends PurchaseTestBase {

    @Test
    public void quantityIsCheckedForEmptyThenPositiveThenStock() {
        PurchaseActivity picker = start(PurchaseActivity.class);
        waitFor(() -> list(picker).getAdapter().getItemCount() > 0);
        // An empty entry is refused first; later add calls on row 0 reuse this same field, so qty
        // always shows the newest error.
        EditText qty = add(picker, 0, "").findViewById(R.id.qtyEt);
        assertEquals("Please enter quantity", "" + qty.getError());
        add(picker, 0, "0");
        assertEquals("Please enter valid quantity", "" + qty.getError());
        // 401 is one more than the 400 in stock, so it fails the stock check.
        add(picker, 0, "401");
        assertEquals("Sorry, stocks not available", "" + qty.getError());
        // 99999999999 is beyond the int range and is refused as invalid, not as out of stock.
        add(picker, 0, "99999999999");
        assertEquals("Please enter valid quantity", "" + qty.getError());
        // Exactly the stock, 400, passes, clears the error and shows the added message.
        View row = add(picker, 0, "400");
        assertNull(qty.getError());
        assertEquals(View.VISIBLE, row.findViewById(R.id.addMsg).getVisibility());
        // A cart count of 400 is shown capped as "99+".
        assertEquals("99+", text(picker, R.id.cart_badge));
    }

    /**
     * Builds a one-line order and starts the cart with it as the "Order" extra, the same way the
     * picker does, then waits for the total to be computed.
     */
    CartPurchaseActivity cart(int productId, int quantity) {
        ProductReportForPurchse line = new ProductReportForPurchse();
        line.productID = productId;
        line.setQuantity(quantity);
        ArrayList<ProductReportForPurchse> order = new ArrayList<>();
        order.add(line);
        CartPurchaseActivity cart = start(CartPurchaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartPurchaseActivity.class).putExtra("Order", order));
        waitFor(() -> text(cart, R.id.totalAmount).length() > 0);
        return cart;
    }

    @Test
    public void zeroAmountsAreHidden() {
        // Product 112 carries a discount and CGST but no IGST, so the IGST row is hidden.
        CartPurchaseActivity taxed = cart(112, 1);
        assertEquals("- ₹ 10.40", text(taxed, R.id.totalDiscountTv));
        assertEquals("₹ 2.99", text(taxed, R.id.cGstTv));
        assertEquals(View.GONE, taxed.findViewById(R.id.iGstView).getVisibility());
        assertEquals(View.VISIBLE, taxed.findViewById(R.id.amtView).getVisibility());

        // The new product sets only its id, name and price, so it has no discount or tax; it is
        // put into State before the cart loads it.
        State.Product plain = new State.Product();
        plain.id = 113;
        plain.name = "Cotton Bag";
        plain.price = 50;
        server.state().products.put(plain.id, plain);
        CartPurchaseActivity untaxed = cart(113, 1);
        // With no discount or tax the total is just the price of 50, and the amount and GST rows
        // are hidden.
        assertEquals("₹ 50", text(untaxed, R.id.totalAmount));
        assertEquals(View.GONE, untaxed.findViewById(R.id.amtView).getVisibility());
        assertEquals(View.GONE, untaxed.findViewById(R.id.gstView).getVisibility());
    }

    @Test
    public void theReportColoursPendingAndApprovedPurchases() {
        // Adds a purchase today on top of the 3 seeded rows, which makes 4 rows with the new
        // pending one first.
        purchaseToday(100);
        PurchaseReportActivity report = start(PurchaseReportActivity.class);
        waitFor(() -> list(report).getAdapter().getItemCount() == 4);
        TextView pending = row(list(report), 0).findViewById(R.id.status);
        TextView approved = row(list(report), 1).findViewById(R.id.status);
        assertEquals("Pending", pending.getText().toString());
        // Colours are compared as resolved ints, so the resource must match exactly.
        assertEquals(ContextCompat.getColor(report, R.color.colorOrangeLight), pending.getCurrentTextColor());
        assertEquals("Approved", approved.getText().toString());
        assertEquals(ContextCompat.getColor(report, R.color.colorDarkGreen), approved.getCurrentTextColor());
    }

    /** Picks the date in the picker the filter's date field opens. */
    static void pick(PurchaseReportActivity report, TextView field, LocalDate date) {
        // The picker fragment is tagged with the field's current text, so that text is read before
        // the click.
        String shown = field.getText().toString();
        field.performClick();
        later(10);
        DatePickerFragment picker = (DatePickerFragment) report.getSupportFragmentManager().findFragmentByTag(shown);
        // onDateSet takes months counted from 0, hence getMonthValue() − 1.
        picker.onDateSet(null, date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        later(10);
    }

    @Test
    public void theRangeTakesNoFutureDateAndBothEndDaysWhole() {
        PurchaseReportActivity report = start(PurchaseReportActivity.class);
        RecyclerView list = list(report);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        shadowOf(report).clickMenuItem(R.id.action_filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        TextView from = filter.findViewById(R.id.startDate), to = filter.findViewById(R.id.endDate);
        String start = from.getText().toString();
        pick(report, from, LocalDate.now().plusDays(1));
        // A date after today is refused and the field keeps its earlier value.
        assertEquals(start, from.getText().toString());
        // Starting the range 32 days back brings in one more purchase than the default range,
        // giving 4 rows.
        pick(report, from, LocalDate.now().minusDays(32));
        filter.findViewById(R.id.filter).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 4);

        shadowOf(report).clickMenuItem(R.id.action_filter);
        filter = ShadowDialog.getLatestDialog();
        pick(report, filter.findViewById(R.id.startDate), LocalDate.now().minusDays(40));
        // A range of a single day 40 days ago holds no purchase, so the list empties and the
        // no-data view is shown.
        pick(report, filter.findViewById(R.id.endDate), LocalDate.now().minusDays(40));
        filter.findViewById(R.id.filter).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, report.findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void aFailedLaterPageLeavesNoLoadingRowAndIsAskedAgain() {
        // 10 extra purchases plus the 3 seeded make 13, more than the first page of 10.
        for (int i = 0; i < 10; i++) {
            purchaseToday(1000);
        }
        PurchaseReportActivity report = start(PurchaseReportActivity.class);
        RecyclerView list = list(report);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        State.User signedIn = server.state().user(user.id);
        // Changing the password in State makes the next page request fail.
        signedIn.password = "changed";
        dragToEnd(list);
        assertEquals("Invalid user id or password", dialogMessage());
        // After the failure the count stays at 10, so no loading row was left behind.
        assertEquals(10, list.getAdapter().getItemCount());

        signedIn.password = user.password;
        dragToEnd(list);
        // The retry appends the last 3 rows; row 12 must hold a bound id view, so it is a data row
        // and not the loading row.
        waitFor(() -> list.getAdapter().getItemCount() == 13 && row(list, 12).findViewById(R.id.id) != null);
        assertTrue(row(list, 10).findViewById(R.id.id) != null);
    }

    @Test
    public void theQrOfASearchedRowIsTheTappedPurchases() {
        // The older purchase is kept, and the newer one of 50 is listed above it.
        State.Order older = purchaseToday(100);
        purchaseToday(50);
        PurchaseReportActivity report = start(PurchaseReportActivity.class);
        RecyclerView list = list(report);
        // 3 seeded plus 2 new gives 5 rows.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        ((EditText) report.findViewById(R.id.searchEt)).setText("" + older.purchaseId);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.viewOrder).performClick();
        tapMenuItem("Pay");
        waitFor(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent qr = shadowOf(report).getNextStartedActivity();
        assertEquals(older.orderNo, qr.getStringExtra("Order_Num"));
        // The tn parameter of the QR must be the tapped purchase's order number, so the filtered
        // row maps to its own order.
        assertTrue("" + qr.getStringExtra("QR_String"), ("" + qr.getStringExtra("QR_String")).contains("tn=" + older.orderNo + "&"));
    }

    /** Drags a paged list to its end and searches it while its loading row waits for the next page. */
    static void searchWhileTheNextPageLoads(android.app.Activity screen, String query) {
        RecyclerView list = list(screen);
        // Dragging to the end adds the loading row, 10 + 1 = 11, before the search runs.
        dragToEnd(list);
        assertEquals(11, list.getAdapter().getItemCount());
        ((EditText) screen.findViewById(R.id.searchEt)).setText(query);
        // The search must leave exactly the one match, with no loading row counted.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aSearchWhileALaterPageLoadsSkipsTheLoadingRow() {
        for (int i = 0; i < 10; i++) {
            purchaseToday(1000);
        }
        // The eleventh purchase is beyond the first page of 10, and it is the one searched for by
        // id.
        State.Order newest = purchaseToday(100);
        PurchaseReportActivity report = start(PurchaseReportActivity.class);
        waitFor(() -> list(report).getAdapter().getItemCount() == 10);
        searchWhileTheNextPageLoads(report, "" + newest.purchaseId);

        // The catalogue and the picker page the same way, so each gets the same check with "Aloe".
        ProductForPurchaseActivity catalogue = start(ProductForPurchaseActivity.class);
        waitFor(() -> list(catalogue).getAdapter().getItemCount() == 10);
        searchWhileTheNextPageLoads(catalogue, "Aloe");

        PurchaseActivity picker = start(PurchaseActivity.class);
        waitFor(() -> list(picker).getAdapter().getItemCount() == 10);
        searchWhileTheNextPageLoads(picker, "Aloe");
    }

    static boolean struck(View row) {
        // A price is struck when its paint has STRIKE_THRU_TEXT_FLAG set.
        return (((TextView) row.findViewById(R.id.tv_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    @Test
    public void aPriceWithoutDiscountIsNotStruckThroughInARecycledRow() {
        // Zero discounts on 102 and 110 mean their prices must show unstruck.
        server.state().products.get(102).discount = 0;
        server.state().products.get(110).discount = 0;
        PurchaseActivity picker = start(PurchaseActivity.class);
        waitFor(() -> list(picker).getAdapter().getItemCount() == 10);
        add(picker, 0, "1");
        add(picker, 1, "1");
        // Row 0 still has a discount, so its price is struck.
        assertTrue(struck(row(list(picker), 0)));
        ((EditText) picker.findViewById(R.id.searchEt)).setText("Floor");
        waitFor(() -> list(picker).getAdapter().getItemCount() == 1);
        // The search shows one product without a discount in the reused row 0, which must not keep
        // the earlier strike.
        assertFalse(struck(row(list(picker), 0)));

        CartPurchaseActivity cart = openCart(picker);
        String total = text(cart, R.id.totalAmount);
        row(list(cart), 0).findViewById(R.id.deleteIcon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the total to change, which means the removal has been applied.
        waitFor(() -> !text(cart, R.id.totalAmount).equals(total));
        later(400);
        assertEquals("Herbal Shampoo 300 ml", text(row(list(cart), 0), R.id.tv_name));
        assertFalse(struck(row(list(cart), 0)));
    }

    @Test
    public void aRemovalUnderAVpnLeavesTheCartAsItIsShown() {
        PurchaseActivity picker = start(PurchaseActivity.class);
        waitFor(() -> list(picker).getAdapter().getItemCount() > 0);
        add(picker, 0, "2");
        add(picker, 1, "1");
        CartPurchaseActivity cart = openCart(picker);
        // Marks a VPN as active before the removal is confirmed.
        vpn(true);
        row(list(cart), 1).findViewById(R.id.deleteIcon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The VPN message is shown, and both lines stay, with Herbal Shampoo still in row 1, so
        // nothing was removed.
        assertEquals(cart.getString(R.string.vpn_msg), dialogMessage());
        assertEquals(2, list(cart).getAdapter().getItemCount());
        assertEquals("Herbal Shampoo 300 ml", text(row(list(cart), 1), R.id.tv_name));
    }
}
