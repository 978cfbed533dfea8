/*
 * Runs each purchase job from its dashboard entry point and checks both the screens and the stub
 * server's State: the catalogue, filling and opening the cart, repricing and removing lines,
 * placing an order, the purchase report, and paying an unpaid rest by QR. PurchaseTestBase
 * supplies navigation and reading helpers such as openPurchase, add, openCart, row, list and text.
 * server.state() is read before an action and again after it, so stock, wallet balance and the
 * orders are compared with what the screens show. openReport and assertPaysItsRest are shared by
 * the report and QR tests.
 */
package com.melvevia.moneyfy.buisness.Purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Api.Object.ProductReportForPurchse;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.CartPurchaseActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.ProductForPurchaseActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseProductsActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseReportActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.Activity.QrPaymentActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.State;

/** Each purchase job, started from the dashboard as the user starts it. */
public class PurchaseJobsTest extends PurchaseTestBase {

    @Test
    public void productTileListsTheCompanyCatalogue() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        // Tile index 4 opens the catalogue screen.
        tapTile(dashboard, 4);
        ProductForPurchaseActivity products = follow(dashboard, ProductForPurchaseActivity.class);
        RecyclerView list = list(products);
        // The catalogue is complete once exactly 10 rows are bound.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        assertEquals("Aloe Vera Gel 200 ml", text(first, R.id.tv_name));
        assertEquals("DP- ₹ 180", text(first, R.id.tv_price));
        assertEquals("Stock- 400", text(first, R.id.tv_stock));
    }

    @Test
    public void purchaseTileFillsTheCartBadgeAndOpensTheCart() {
        PurchaseActivity picker = openPurchase(start(DashboardActivity.class));
        add(picker, 0, "3");
        // The badge shows the total quantity added, here 3.
        assertEquals("3", text(picker, R.id.cart_badge));
        cartButton(picker).performClick();
        // The cart is started for a result, which lets the picker read changed quantities back
        // later.
        Intent cart = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(CartPurchaseActivity.class.getName(), cart.getComponent().getClassName());
        // The order travels as the serializable "Order" extra, and its first line is the row-0
        // product with the quantity typed in.
        List<ProductReportForPurchse> order = (List<ProductReportForPurchse>) cart.getSerializableExtra("Order");
        assertEquals(101, order.get(0).getProductID());
        assertEquals(3, order.get(0).getQuantity());
    }

    @Test
    public void cartRepricesAChangedQuantityAndThePickerReadsItBack() {
        PurchaseActivity picker = openPurchase(start(DashboardActivity.class));
        add(picker, 0, "2");
        CartPurchaseActivity cart = openCart(picker);
        // 2 units at the catalogue's DP of 180 give the item price ₹ 360.
        assertEquals("₹ 360", text(cart, R.id.totalItemPrice));
        assertEquals("- ₹ 54", text(cart, R.id.totalDiscountTv));
        assertEquals("₹ 361.08", text(cart, R.id.totalAmount));

        View line = row(list(cart), 0);
        // changeQty reveals btnView, which holds the quantity field and its add button.
        line.findViewById(R.id.changeQty).performClick();
        assertEquals(View.VISIBLE, line.findViewById(R.id.btnView).getVisibility());
        ((android.widget.EditText) line.findViewById(R.id.qtyEt)).setText("4");
        line.findViewById(R.id.adProduct).performClick();
        // Doubling the quantity from 2 to 4 doubles the total from 361.08 to 722.16, so the total
        // scales linearly with quantity.
        waitFor(() -> text(cart, R.id.totalAmount).equals("₹ 722.16"));
        // Gives the row time to rebind before its quantity label is read.
        later(300);
        assertEquals("Qty- 4", text(row(list(cart), 0), R.id.tv_qty));

        // Hands the cart's result intent to the picker as if the cart had finished, so the badge
        // must show the changed 4 and not the original 2.
        shadowOf(picker).receiveResult(new Intent(picker, CartPurchaseActivity.class), Activity.RESULT_OK,
                shadowOf(cart).getResultIntent());
        assertEquals("4", text(picker, R.id.cart_badge));
    }

    @Test
    public void cartRemovesALineAfterConfirmation() {
        PurchaseActivity picker = openPurchase(start(DashboardActivity.class));
        add(picker, 0, "2");
        add(picker, 1, "1");
        CartPurchaseActivity cart = openCart(picker);
        row(list(cart), 1).findViewById(R.id.deleteIcon).performClick();
        assertEquals("Are you sure you want to remove?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(cart, R.id.totalAmount).equals("₹ 361.08"));
        later(400);
        assertEquals(1, list(cart).getAdapter().getItemCount());
        assertEquals("Aloe Vera Gel 200 ml", text(row(list(cart), 0), R.id.tv_name));
    }

    @Test
    public void placingTheOrderAddsStockAndPaysFromTheMainWallet() {
        // Stock and main-wallet balance are captured before ordering so the changes can be checked
        // exactly.
        State s = server.state();
        int stock = s.stock(user.id, 101);
        double balance = s.balance(user.id, State.MAIN);
        PurchaseActivity picker = openPurchase(start(DashboardActivity.class));
        add(picker, 0, "2");
        CartPurchaseActivity cart = openCart(picker);
        cart.findViewById(R.id.text_action_place_order).performClick();
        // detailView appears only once the order has been placed.
        waitFor(() -> cart.findViewById(R.id.detailView).getVisibility() == View.VISIBLE);

        // The newest order is the last one State holds.
        State.Order placed = s.orders.get(s.orders.size() - 1);
        assertEquals(State.PURCHASE, placed.type);
        assertEquals(placed.orderNo, text(cart, R.id.orderNoTv));
        assertEquals("₹ 361.08", text(cart, R.id.totalAmtTv));
        // The wallet covered the whole amount, so the commission and rest rows stay hidden and the
        // receipt button is offered.
        assertEquals(View.GONE, cart.findViewById(R.id.commissionView).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.restAmtView).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.receiptViewBtn).getVisibility());
        assertEquals(stock + 2, s.stock(user.id, 101));
        // The balance is a double, so it is compared within a small tolerance.
        assertEquals(balance - 361.08, s.balance(user.id, State.MAIN), 0.001);
        // A placed order empties the cart.
        assertEquals(0, list(cart).getAdapter().getItemCount());
    }

    PurchaseReportActivity openReport() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        // The report tile asks for the password before it opens.
        tapTileWithPassword(dashboard, 6);
        PurchaseReportActivity report = follow(dashboard, PurchaseReportActivity.class);
        // Waits for any row, since the report loads asynchronously.
        waitFor(() -> list(report).getAdapter().getItemCount() > 0);
        return report;
    }

    @Test
    public void purchaseReportListsTheLast30DaysNewestFirst() {
        PurchaseReportActivity report = openReport();
        List<State.Order> purchases = server.state().orders(State.PURCHASE, user.id);
        assertEquals(3, list(report).getAdapter().getItemCount());
        View newest = row(list(report), 0);
        // Row 0 holds the last purchase State has for the user, which is how newest first is
        // checked.
        assertEquals("" + purchases.get(purchases.size() - 1).purchaseId, text(newest, R.id.id));
        assertEquals("Approved", text(newest, R.id.status));
    }

    @Test
    public void aReportRowOpensItsProducts() {
        PurchaseReportActivity report = openReport();
        // The row's date area is what opens the products of that purchase.
        row(list(report), 0).findViewById(R.id.dateView).performClick();
        PurchaseProductsActivity products = follow(report, PurchaseProductsActivity.class);
        waitFor(() -> list(products).getAdapter().getItemCount() == 3);
        View first = row(list(products), 0);
        assertEquals("Herbal Shampoo 300 ml", text(first, R.id.tv_name));
        assertEquals("4 Qty", text(first, R.id.qtyTv));
    }

    @Test
    public void aPurchaseTheMainWalletCantCoverIsPendingAndItsRestPaidByQr() {
        State s = server.state();
        // A payout of the balance minus 100 leaves the main wallet at 100, so a ₹ 361.08 order is
        // paid 100 and leaves 361.08 − 100 = 261.08 pending.
        s.addLedger(user.id, State.MAIN, "PAYOUT", "Payout to bank account", 0, s.balance(user.id, State.MAIN) - 100, null, null);
        DashboardActivity dashboard = start(DashboardActivity.class);
        PurchaseActivity picker = openPurchase(dashboard);
        add(picker, 0, "2");
        CartPurchaseActivity cart = openCart(picker);
        cart.findViewById(R.id.text_action_place_order).performClick();
        TextView message = cart.findViewById(R.id.loadingMsg);
        // The loading message ends with "is pending" only when part of the order is left unpaid.
        waitFor(() -> message.getText().toString().endsWith("is pending"));
        State.Order placed = s.orders.get(s.orders.size() - 1);
        assertEquals("Your purchase order " + placed.orderNo + " is placed, ₹ 261.08 is pending", message.getText().toString());
        // Placed, so the cart is emptied and its rest is offered by QR instead of a receipt.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.pendingAmtView).getVisibility());
        assertEquals("₹ 261.08", text(cart, R.id.pendingAmtTv));
        assertEquals(View.GONE, cart.findViewById(R.id.receiptViewBtn).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.text_action_place_order).getVisibility());

        // A refresh from the menu reloads the wallet, which now shows ₹ 0 because its 100 went to
        // the order.
        dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        waitFor(() -> text(dashboard, R.id.mainWallet).equals("₹ 0"));

        // The new order is newest, so it is report row 0, with total 361.08, paid 100.0 and rest
        // 261.08.
        assertPaysItsRest(openReport(), 0, placed.orderNo, "361.08", "100.0", "261.08");
    }

    @Test
    public void theSeededPendingPurchaseIsPaidByQr() {
        // Takes the first seeded purchase that still has a rest above zero.
        State.Order pending = server.state().orders(State.PURCHASE, user.id).stream().filter(o -> o.rest > 0).findFirst().get();
        // That purchase is report row 2, and its rest is 902.7 − 500.0 = 402.7.
        assertPaysItsRest(openReport(), 2, pending.orderNo, "902.7", "500.0", "402.7");
    }

    /** Taps "Pay" in the menu of the report's row: the QR screen opens with the order's amounts and its rest in the QR. */
    private void assertPaysItsRest(PurchaseReportActivity report, int row, String orderNo, String total, String paid, String rest) {
        // viewOrder opens the row's menu, from which "Pay" is chosen.
        row(list(report), row).findViewById(R.id.viewOrder).performClick();
        tapMenuItem("Pay");
        // peek leaves the started intent in place so it can be taken on the next line.
        waitFor(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent qr = shadowOf(report).getNextStartedActivity();
        assertEquals(QrPaymentActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(orderNo, qr.getStringExtra("Order_Num"));
        assertEquals("" + user.no, qr.getStringExtra("Franchise_Id"));
        // The QR string must carry the rest as its am parameter in State.money format; the & on
        // both sides stops a longer value matching as a prefix.
        assertTrue(qr.getStringExtra("QR_String"), qr.getStringExtra("QR_String").contains("&am=" + State.money(Double.parseDouble(rest)) + "&"));
        // The amounts arrive as strings in Double.toString form, hence "100.0" and not "100".
        assertEquals(total, qr.getStringExtra("Total_Amt"));
        assertEquals(paid, qr.getStringExtra("Paid_Amt"));
        assertEquals(rest, qr.getStringExtra("Rest_Amt"));
    }
}
