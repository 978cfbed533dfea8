/*
 * Drives the buyer-sales flow against the stub server. Helpers open the user sales screen for a
 * buyer id, add product rows, open the priced cart and submit cash. Each test then checks both the
 * screens and the orders and stock recorded in server.state(). The totals asserted below are all
 * worked from the first product's ₹ 180 price, with 9% CGST and 9% SGST. Scanner tests feed
 * decoded QR text straight to the scanner's result handler and read its answer from the latest
 * dialog. Results from the cart and scanner are handed back by hand with receiveResult, so badge
 * checks after that call depend on the result having been delivered.
 */
package com.melvevia.moneyfy.buisness.Sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Sales.Activity.CartUserSalesActivity;
import com.melvevia.moneyfy.buisness.Sales.Activity.QRScanActivity;
import com.melvevia.moneyfy.buisness.Sales.Activity.QrPaymentActivity;
import com.melvevia.moneyfy.buisness.Sales.Activity.UserSalesActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.State;

public class SalesUserSaleTest extends SalesTestBase {

    /** The user sales screen the dashboard opened, with the buyer's products loaded. */
    private static UserSalesActivity userSales(DashboardActivity dashboard, String buyer) {
        UserSalesActivity sales = follow(dashboard, UserSalesActivity.class);
        ((EditText) sales.findViewById(R.id.userIdEt)).setText(buyer);
        sales.findViewById(R.id.submitBtn).performClick();
        // The row is requested only so the buyer's products are on screen before the screen is
        // returned; the holder itself is discarded.
        row(sales.findViewById(R.id.recyclerView), 0);
        return sales;
    }

    /** Types the quantity into a product row and adds it to the cart. */
    private static void add(UserSalesActivity sales, int position, String qty) {
        View row = row(sales.findViewById(R.id.recyclerView), position).itemView;
        ((EditText) row.findViewById(R.id.qtyEt)).setText(qty);
        // Each tap adds the typed quantity to the cart, so the badge sums quantities across rows
        // rather than counting products.
        row.findViewById(R.id.adProduct).performClick();
    }

    private static View cartIcon(Activity screen) {
        // The cart is the action view of the toolbar's cart menu item, not a view with its own id
        // on the screen.
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_cart).getActionView();
    }

    private static String badge(Activity screen, int id) {
        // An id of 0 selects the sales screen's toolbar cart; any other id names a container that
        // holds a badge, such as the scanner's cartView. A hidden badge reads as an empty string,
        // which is how an empty cart is asserted.
        TextView badge = (id == 0 ? cartIcon(screen) : screen.findViewById(id)).findViewById(R.id.cart_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /** The cart opened from the cart icon, once the server priced it. */
    private static CartUserSalesActivity cart(UserSalesActivity sales) {
        cartIcon(sales).performClick();
        CartUserSalesActivity cart = follow(sales, CartUserSalesActivity.class);
        // The total text stays empty until the server's pricing answer arrives, so waiting on it
        // keeps callers from reading totals before they exist.
        waitFor(() -> text(cart, R.id.totalAmount).length() > 0);
        return cart;
    }

    /** Rohit's cart holding the first product (Aloe Vera Gel, ₹ 180 + 18% GST) in the quantity. */
    private static CartUserSalesActivity cartOf(String qty) {
        UserSalesActivity sales = userSales(tapTile(1), "MU200101");
        add(sales, 0, qty);
        return cart(sales);
    }

    /** Opens the row's quantity box with "Change", types a valid quantity and "Add" closes the box. */
    private static void changeQuantity(CartUserSalesActivity cart, int position, String qty) {
        View row = row(cart.findViewById(R.id.recyclerView), position).itemView;
        EditText box = row.findViewById(R.id.qtyEt);
        // The box is hidden until Change is tapped and hides again only after a quantity the cart
        // accepts; a refused quantity would leave it shown and fail the last assertion.
        assertFalse(box.isShown());
        row.findViewById(R.id.changeQty).performClick();
        assertTrue(box.isShown());
        box.setText(qty);
        row.findViewById(R.id.adProduct).performClick();
        assertFalse(box.isShown());
    }

    /** Types the cash amount, taps place order and confirms the sale. */
    private static void submit(CartUserSalesActivity cart, String cash) {
        ((EditText) cart.findViewById(R.id.cashAmtEt)).setText(cash);
        cart.findViewById(R.id.text_action_place_order).performClick();
        // The place order tap opens a confirmation dialog whose ok button sends the sale; the
        // order number text fills only once the server has answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        waitFor(() -> text(cart, R.id.orderNoTv).length() > 0);
    }

    private static State.Order lastOrder(State state) {
        // The newest order is the last one appended to the server state; an empty list makes
        // get(-1) throw.
        return state.orders.get(state.orders.size() - 1);
    }

    @Test
    public void userSalesListsTheBuyersProductsAndTakesTheCartBack() {
        UserSalesActivity sales = userSales(tapTile(1), "MU200101");
        assertEquals("Rohit Sharma", text(sales, R.id.userNameTV));
        assertEquals(10, ((RecyclerView) sales.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // An eleven-digit quantity is refused with an error on the row's box and adds nothing,
        // which the badge of 3 below confirms.
        add(sales, 0, "99999999999");
        assertEquals("Please enter valid quantity", ((EditText) row(sales.findViewById(R.id.recyclerView), 0).itemView.findViewById(R.id.qtyEt)).getError().toString());
        add(sales, 0, "2");
        add(sales, 1, "1");
        // 3 is 2 from row 0 plus 1 from row 1.
        assertEquals("3", badge(sales, 0));

        CartUserSalesActivity cart = cart(sales);
        assertEquals("MU200101", cart.getIntent().getStringExtra("SaleUserId"));
        assertEquals("Rohit Sharma", cart.getIntent().getStringExtra("SaleUserName"));
        // Deleting row 1 and confirming leaves only the 2 of row 0: 2 × 180 = 360, plus 32.40 CGST
        // and 32.40 SGST, gives 424.80.
        row(cart.findViewById(R.id.recyclerView), 1).itemView.findViewById(R.id.deleteIcon).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(cart, R.id.totalAmount).equals("₹ 424.80"));

        // The cart's result is delivered under the cart's own intent as the request. Afterwards
        // the badge drops to 2, and row 1's add button shows again because its product left the
        // cart.
        shadowOf(sales).receiveResult(cart.getIntent(), Activity.RESULT_OK, shadowOf(cart).getResultIntent());
        assertEquals("2", badge(sales, 0));
        assertEquals(View.VISIBLE, row(sales.findViewById(R.id.recyclerView), 1).itemView.findViewById(R.id.adProduct).getVisibility());
    }

    @Test
    public void aLaterPageThatFailsOrIsSearchedWhileLoadingKeepsTheProducts() {
        UserSalesActivity sales = userSales(tapTile(1), "MU200101");
        RecyclerView list = sales.findViewById(R.id.recyclerView);
        EditText search = sales.findViewById(R.id.searchEt);
        // With the stored password changed, the next page request is refused by the server.
        server.state().user(user.id).password = "changed";
        // The server holds the next page while the search runs over its loading row.
        synchronized (server.state()) {
            dragToEnd(list);
            // Inside the lock the search narrows the list to the single neem product while the
            // held page cannot land yet.
            search.setText("neem");
            waitFor(() -> list.getAdapter().getItemCount() == 1);
        }
        // Once the lock is released, the held page is answered with the login failure, shown as a
        // dialog.
        assertEquals("Invalid user id or password", dialogMessage());
        search.setText("");
        // Clearing the search brings back exactly ten rows, so neither the failed page nor a
        // loading row was kept.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        server.state().user(user.id).password = user.password;
        dragToEnd(list);
        // With the password restored, a new drag loads the next page, taking the list from ten to
        // twelve products.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void cartIsPricedWithGstAndRepricedOnAQuantityChange() {
        CartUserSalesActivity cart = cartOf("2");
        // 2 × 180 = 360, and 9% of it, 32.40, is charged once as CGST and once as SGST; IGST stays
        // hidden, and 360 + 64.80 = 424.80.
        assertEquals("₹ 360", text(cart, R.id.totalItemPrice));
        assertEquals("₹ 32.40", text(cart, R.id.cGstTv));
        assertEquals("₹ 32.40", text(cart, R.id.sGstTv));
        assertEquals(View.GONE, cart.findViewById(R.id.iGstView).getVisibility());
        assertEquals("₹ 424.80", text(cart, R.id.totalAmount));
        // At quantity 3 the server reprices the cart: 540 + 2 × 48.60 = 637.20.
        changeQuantity(cart, 0, "3");
        waitFor(() -> text(cart, R.id.totalAmount).equals("₹ 637.20"));
    }

    @Test
    public void fullCashCompletesTheSaleAndOpensItsReceipt() {
        CartUserSalesActivity cart = cartOf("5");
        // Five of the ₹ 180 product come to 900 + 162 GST = 1062, so 1062 in cash pays it all and
        // leaves no rest.
        submit(cart, "1062");
        State.Order sale = lastOrder(server.state());
        assertEquals(State.SALE, sale.type);
        assertEquals("MU200101", sale.buyerId);
        assertEquals(0, sale.rest, 0);
        // 21 is what remains of product 101 in the seller's stock after the five sold.
        assertEquals(21, server.state().stock(user.id, 101));
        assertEquals(sale.orderNo, text(cart, R.id.orderNoTv));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.receiptViewBtn).getVisibility());
        // No QR button is shown when nothing is left to pay.
        assertFalse(cart.findViewById(R.id.qrViewBtn).isShown());
        cart.findViewById(R.id.receiptViewBtn).performClick();
        // The receipt opens as an ACTION_VIEW intent on the server's invoice address for the
        // sale's purchase id.
        Intent receipt = shadowOf(cart).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, receipt.getAction());
        assertTrue(receipt.getDataString().endsWith("/api/UsersaleInvoice?PurchaseID=" + sale.purchaseId));
    }

    @Test
    public void partPaymentLeavesTheRestPendingWithItsQr() {
        CartUserSalesActivity cart = cartOf("2");
        // ₹ 300 against the 424.80 total leaves 124.80 pending on the order.
        submit(cart, "300");
        State.Order sale = lastOrder(server.state());
        assertEquals(124.8, sale.rest, 0);
        assertEquals("₹ 124.80", text(cart, R.id.pendingAmtTv));
        cart.findViewById(R.id.receiptViewBtn).performClick();
        // While part of the sale is unpaid, the receipt button shows an error dialog instead of
        // opening a receipt.
        assertEquals("Invalid Receipt Data", dialogMessage());
        assertTrue(cart.findViewById(R.id.qrViewBtn).isShown());
        cart.findViewById(R.id.qrViewBtn).performClick();
        QrPaymentActivity pay = follow(cart, QrPaymentActivity.class);
        // The rest reaches the QR screen unformatted as 124.8, while the payment string carries it
        // with two decimals and the order number as its note.
        assertEquals("124.8", pay.getIntent().getStringExtra("Rest_Amt"));
        assertTrue(pay.getIntent().getStringExtra("QR_String").contains("am=124.80&tn=" + sale.orderNo));
    }

    @Test
    public void cashIsCheckedAgainstTheCurrentTotal() {
        CartUserSalesActivity cart = cartOf("2");
        EditText cash = cart.findViewById(R.id.cashAmtEt);
        cash.setText("500");
        int orders = server.state().orders.size();
        Dialog before = ShadowDialog.getLatestDialog();
        // 500 is more than the 424.80 total. The tap sets an error naming the total, opens no new
        // dialog and sends no order, as the unchanged latest dialog and order count show.
        cart.findViewById(R.id.text_action_place_order).performClick();
        assertEquals("Amount can not be more then ₹ 424.80", cash.getError().toString());
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertEquals(orders, server.state().orders.size());

        // The rest follows the total when the cart changes after the cash was typed.
        cash.setText("400");
        // 400 in cash against 424.80 leaves 24.80 to pay.
        assertEquals("₹ 24.80", text(cart, R.id.restAmt));
        changeQuantity(cart, 0, "3");
        // At quantity 3 the total becomes 637.20 and the rest follows it to 237.20 without the
        // cash being typed again.
        waitFor(() -> text(cart, R.id.restAmt).equals("₹ 237.20"));
        changeQuantity(cart, 0, "1");
        // At quantity 1 the total drops to 212.40, below the 400 typed, so the cash box gets the
        // over-total error and the amount details are hidden.
        waitFor(() -> cash.getError() != null && cash.getError().toString().endsWith("₹ 212.40"));
        assertEquals(View.GONE, cart.findViewById(R.id.inputAmtDetailView).getVisibility());
    }

    /** The scanner opened from the user sales screen reached through the drawer. */
    private static QRScanActivity scanner(UserSalesActivity sales) {
        sales.findViewById(R.id.qrScanBtn).performClick();
        return follow(sales, QRScanActivity.class);
    }

    private static String scan(QRScanActivity scanner, String text) {
        // The decoded text goes straight to the scanner's result handler, skipping the camera; the
        // answer is read from the message view of the latest dialog.
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void scannedProductQrAddsTheProduct() {
        UserSalesActivity sales = userSales(tapDrawerItem(0), "MU200102");
        QRScanActivity scanner = scanner(sales);
        // Opening the scanner asks for the camera permission.
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        String neem = "{\"Projecttype\":\"moneyfy\",\"ProductId\":103,\"ProductName\":\"Neem Face Wash 100 ml\"}";
        assertEquals("Added Successfully", scan(scanner, neem));
        assertEquals("Added Successfully", scan(scanner, neem));
        // Scanning the same product twice adds one each time, so the scanner's badge shows 2.
        assertEquals("2", badge(scanner, R.id.cartView));

        shadowOf(sales).receiveResult(scanner.getIntent(), Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertEquals("2", badge(sales, 0));
        // Row 2 of the sales list shows its added message once the scanner's result is delivered.
        assertEquals(View.VISIBLE, row(sales.findViewById(R.id.recyclerView), 2).itemView.findViewById(R.id.addMsg).getVisibility());

        // A product QR without its name field adds the product all the same.
        assertEquals("Added Successfully", scan(scanner, "{\"Projecttype\":\"moneyfy\",\"ProductId\":101}"));
        // Product 101 from the nameless QR brings the scanner's count to 3.
        assertEquals("3", badge(scanner, R.id.cartView));
    }

    @Test
    public void qrTextThatIsNotAProductsAddsNothing() {
        QRScanActivity scanner = scanner(userSales(tapDrawerItem(0), "MU200102"));
        // Text that is not JSON is rejected with this message under the error title.
        assertEquals("Sorry, Invalid Qr Code", scan(scanner, "upi://pay?pa=mf100001@moneyfy&am=10.00"));
        assertEquals("Error in QR Code", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // JSON without a ProductId is rejected the same way.
        assertEquals("Sorry, Invalid Qr Code", scan(scanner, "{\"Projecttype\":\"moneyfy\",\"UserId\":\"MU200101\"}"));
        // A ProductId the catalogue does not hold is reported as out of stock.
        assertEquals("Out of stock", scan(scanner, "{\"Projecttype\":\"moneyfy\",\"ProductId\":999,\"ProductName\":\"Old Soap\"}"));
        // Started without a catalogue, the scanner finds no product either.
        assertEquals("Out of stock", scan(start(QRScanActivity.class), "{\"Projecttype\":\"moneyfy\",\"ProductId\":103,\"ProductName\":\"Neem\"}"));
        // None of the scans added anything, so the badge stays hidden and no OK result is set for
        // the sales screen.
        assertEquals("", badge(scanner, R.id.cartView));
        assertNotEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
    }
}
