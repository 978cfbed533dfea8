/*
 * Tests the stock transfer cart. A shared helper sends franchise MF100002 two products, opens the
 * cart and checks the server's pricing, and each test then submits, reprices or empties that cart.
 * The helper stores the transfer screen in a field so back can hand the cart's result to it, and
 * the badge checks after back rely on that hand-off. Orders and stock levels are read back from
 * server.state() to show that a submit moved the goods.
 */
package com.melvevia.moneyfy.buisness.Stocks;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Stocks.Activity.CartStocksActivity;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StocksTransferActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.State;

public class CartStocksActivityTest extends StocksTestBase {

    /** The transfer screen with 2 of product 101 and 3 of product 102 for MF100002 in the cart. */
    private StocksTransferActivity screen;

    private CartStocksActivity cartOfTwoProducts(StocksTransferActivity transfer) {
        screen = transfer;
        enterFranchise(screen, "MF100002");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The franchise's product list must show its first page of ten before rows can be added.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        add(list, 0, "2");
        add(list, 1, "3");
        CartStocksActivity cart = openCart(screen);
        RecyclerView items = cart.findViewById(R.id.recyclerView);
        // Two products were added, so the cart holds exactly two rows once the server has
        // answered.
        waitFor(() -> items.getAdapter().getItemCount() == 2);
        // 2 x 180 + 3 x 210 = 990, with 9% CGST and 9% SGST of it.
        assertEquals("₹ 990", text(cart.getWindow().getDecorView(), R.id.totalItemPrice));
        assertEquals("₹ 89.10", text(cart.getWindow().getDecorView(), R.id.cGstTv));
        // 990 + 89.10 CGST + 89.10 SGST = 1168.20.
        assertEquals("₹ 1168.20", text(cart.getWindow().getDecorView(), R.id.totalAmount));
        return cart;
    }

    @Test
    public void theCartIsPricedByTheServerAndItsSubmitMovesTheStock() {
        DashboardActivity dashboard = tapDrawer("Stock", "Stock Transfer");
        // The drawer path asks for the transaction password before the transfer screen opens.
        enterTransactionPassword("1234");
        CartStocksActivity cart = cartOfTwoProducts(opened(dashboard, StocksTransferActivity.class));

        cart.findViewById(R.id.text_action_place_order).performClick();
        // The confirmation dialog appears only after pending work runs, so the looper is settled
        // before its ok button is looked up.
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        View result = cart.findViewById(R.id.loadingView);
        // The result view names the receiving franchise's holder once the transfer is done.
        waitFor(() -> text(result, R.id.loadingMsg).equals("Stock transferred successfully to Vikram Rao"));
        State.Order order = server.state().orders.get(server.state().orders.size() - 1);
        assertEquals(order.orderNo, text(result, R.id.orderNoTv));
        assertEquals("₹ 1168.20", text(result, R.id.totalAmtTv));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.detailView).getVisibility());

        back(cart, screen);
        // A completed transfer empties the cart, so the transfer screen hides its badge.
        assertEquals(View.GONE, badge(screen).getVisibility());
    }

    @Test
    public void aSubmitSendsTheServersPricesAndTheCashAndMovesTheStock() {
        // Started directly, the transfer screen skips the drawer and its password.
        CartStocksActivity cart = cartOfTwoProducts(start(StocksTransferActivity.class));
        cart.findViewById(R.id.text_action_place_order).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        waitFor(() -> cart.findViewById(R.id.detailView).getVisibility() == View.VISIBLE);

        State.Order order = server.state().orders.get(server.state().orders.size() - 1);
        assertEquals(State.TRANSFER, order.type);
        assertEquals("MF100002", order.buyerId);
        assertEquals(2, order.items.size());
        // The order records the whole 1168.20 as cash with nothing left, though the test typed no
        // amount.
        assertEquals(1168.2, order.cash, 0.001);
        assertEquals(0, order.rest, 0.001);
        // Two of 101 and three of 102 leave the sender with 24 and 19, and give MF100002 8 and 3.
        assertEquals(24, server.state().stock(user.id, 101));
        assertEquals(19, server.state().stock(user.id, 102));
        assertEquals(8, server.state().stock("MF100002", 101));
        assertEquals(3, server.state().stock("MF100002", 102));
    }

    @Test
    public void aChangedQuantityIsLimitedRepricedAndReturnedToTheProductList() {
        CartStocksActivity cart = cartOfTwoProducts(start(StocksTransferActivity.class));
        RecyclerView items = cart.findViewById(R.id.recyclerView);
        View row = row(items, 0);
        row.findViewById(R.id.changeQty).performClick();
        // Change reveals the row's quantity box and add button.
        assertEquals(View.VISIBLE, row.findViewById(R.id.btnView).getVisibility());
        EditText qty = row.findViewById(R.id.qtyEt);
        qty.setText("27");
        row.findViewById(R.id.adProduct).performClick();
        // 27 is more of product 101 than the sender holds, so the quantity is refused with this
        // error.
        assertEquals("Sorry, stocks not available", String.valueOf(qty.getError()));

        qty.setText("5");
        row.findViewById(R.id.adProduct).performClick();
        // 5 x 180 = 900 + 162 GST, and 743.40 for the 3 of 102.
        waitFor(() -> text(cart.getWindow().getDecorView(), R.id.totalAmount).equals("₹ 1805.40"));
        // The row's quantity text updates after the repricing, so the looper is settled before
        // reading it.
        settle();
        assertEquals("Qty- 5", text(row(items, 0), R.id.tv_qty));

        back(cart, screen);
        // The badge counts quantities, 5 of 101 plus 3 of 102, once the cart's result reaches the
        // transfer screen.
        assertEquals("8", badge(screen).getText().toString());
    }

    @Test
    public void aRemovalIsConfirmedFirstAndTheEmptiedCartEmptiesTheList() {
        CartStocksActivity cart = cartOfTwoProducts(start(StocksTransferActivity.class));
        RecyclerView items = cart.findViewById(R.id.recyclerView);
        row(items, 0).findViewById(R.id.deleteIcon).performClick();
        // Removal asks for confirmation first; only the positive button removes the row.
        assertEquals("Are you sure you want to remove?", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Removing the 101 row leaves the 3 of 102: 630 + 56.70 + 56.70 = 743.40.
        waitFor(() -> text(cart.getWindow().getDecorView(), R.id.totalAmount).equals("₹ 743.40"));
        settle();
        assertEquals(1, items.getAdapter().getItemCount());

        row(items, 0).findViewById(R.id.deleteIcon).performClick();
        // The second prompt's message is read without being checked.
        dialogMessage();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> cart.findViewById(R.id.noDataView).getVisibility() == View.VISIBLE);
        // With no rows left, the cart shows its empty view and hides place order.
        assertEquals(View.GONE, cart.findViewById(R.id.text_action_place_order).getVisibility());

        back(cart, screen);
        assertEquals(View.GONE, badge(screen).getVisibility());
    }
}
