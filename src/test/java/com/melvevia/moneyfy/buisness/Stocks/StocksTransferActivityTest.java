/*
 * Drives the stock transfer screen against the test server: reaching it from the dashboard drawer
 * behind the transaction password, checking a franchise id first on the device and then at the
 * server, refusing quantities the row's stock cannot cover, and counting added quantities in the
 * cart badge. Every test enters a franchise id and waits for the first page of ten rows before it
 * touches the list. The last test runs the same list under a VPN and against a socket that never
 * answers, to see which paging and search results leave out the loading row.
 */
package com.melvevia.moneyfy.buisness.Stocks;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Stocks.Activity.CartStocksActivity;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StocksTransferActivity;

import org.junit.Test;

import java.net.ServerSocket;

public class StocksTransferActivityTest extends StocksTestBase {

    @Test
    public void stockTransferBehindThePasswordListsTheStockThatCanGoToTheFranchise() {
        // The drawer path asks for the transaction password before the dashboard starts the
        // transfer screen, so the password is entered before the started activity is read.
        DashboardActivity dashboard = tapDrawer("Stock", "Stock Transfer");
        enterTransactionPassword("1234");
        StocksTransferActivity screen = opened(dashboard, StocksTransferActivity.class);
        // A lowercase id is accepted, and the header shows it exactly as it was typed.
        enterFranchise(screen, "mf100002");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The rows come from the server, so the assertions wait until the first page of ten is in
        // the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Once a franchise with products is found, the id entry area is hidden and userContentView
        // shows the franchise instead.
        assertEquals(View.GONE, screen.findViewById(R.id.userIdView).getVisibility());
        assertEquals("Franchise Id- mf100002", text(screen.findViewById(R.id.userContentView), R.id.userIdTv));
        assertEquals("Vikram Rao", text(screen.findViewById(R.id.userContentView), R.id.userNameTV));
        // Row 0's stock of 26 is also the largest quantity the next test can add to that row.
        assertEquals("Stock- 26", text(row(list, 0), R.id.tv_stock));
    }

    @Test
    public void theFranchiseIdIsCheckedHereThenByTheServer() {
        // Started directly, without the drawer or the password, because only the id checks are
        // under test here.
        StocksTransferActivity screen = start(StocksTransferActivity.class);
        EditText id = screen.findViewById(R.id.userIdEt);
        // An empty id and the too-short "MF1" are caught on the device and set as errors on the
        // field, while the well-formed "MU200101" goes to the server and comes back as a dialog.
        enterFranchise(screen, "");
        assertEquals("Please enter User Id", String.valueOf(id.getError()));
        enterFranchise(screen, "MF1");
        assertEquals("Please enter valid User Id", String.valueOf(id.getError()));
        enterFranchise(screen, "MU200101");
        assertEquals("Invalid Franchise Id", dialogMessage());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.userIdView).getVisibility());
        // errorMsg is looked up from the window's decor view rather than from the activity's own
        // content.
        assertEquals("You don't have any products, please enter valid Franchise Id.", text(screen.getWindow().getDecorView(), R.id.errorMsg));
    }

    @Test
    public void aQuantityMustBeInStockAndTheBadgeCountsTheQuantitiesAdded() {
        // Sets the user's stock of product 103 to 150 in the server state before the screen loads,
        // so the list is built from that figure.
        server.state().stock.get(user.id).put(103, 150);
        StocksTransferActivity screen = start(StocksTransferActivity.class);
        enterFranchise(screen, "MF100002");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Nothing has been added yet, so the badge is hidden.
        assertEquals(View.GONE, badge(screen).getVisibility());

        // Each pair is a refused quantity and the error it leaves on the row's qtyEt: empty, zero,
        // and 27, which is one more than row 0's stock of 26.
        for (String[] refused : new String[][]{{"", "Please enter quantity"}, {"0", "Please enter valid quantity"},
                {"27", "Sorry, stocks not available"}}) {
            add(list, 0, refused[0]);
            assertEquals(refused[1], String.valueOf(((EditText) row(list, 0).findViewById(R.id.qtyEt)).getError()));
        }
        // 26 equals the stock, so it is accepted and the row shows addMsg.
        add(list, 0, "26");
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.addMsg).getVisibility());
        assertEquals("26", badge(screen).getText().toString());
        add(list, 2, "74");
        // 26 + 74 = 100, which is over 99, so the badge shows "99+" rather than the number.
        assertEquals("99+", badge(screen).getText().toString());
        // After crossBtn the badge is hidden again, as it is when the count is empty.
        screen.findViewById(R.id.crossBtn).performClick();
        assertEquals(View.GONE, badge(screen).getVisibility());
    }

    @Test
    public void aVpnStopsALaterPageButNotPagingAndTheSearchAndTheCartLeaveOutTheLoadingRow() throws Exception {
        StocksTransferActivity screen = start(StocksTransferActivity.class);
        enterFranchise(screen, "MF100002");
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        add(list, 1, "2");
        CartStocksActivity cart = openCart(screen);
        // The cart is opened now so that the test can return to the transfer screen from it after
        // the search.
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        vpn(true);
        // With the VPN on, reaching the end shows vpn_msg and requests no page, so the count stays
        // at 10 and no loading row is added.
        dragToEnd(list);
        assertEquals(screen.getString(R.string.vpn_msg), dialogMessage());
        assertEquals(10, list.getAdapter().getItemCount());

        vpn(false);
        try (ServerSocket silent = silentServer()) {
            list.scrollToPosition(0);
            dragToEnd(list);
            // Ten rows plus the loading row (11) stay in place while the page request goes
            // unanswered.
            assertEquals(11, list.getAdapter().getItemCount());
            ((EditText) screen.findViewById(R.id.searchEt)).setText("shampoo");
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            back(cart, screen);
            // After coming back from the cart, the badge and row 0's addMsg still show the earlier
            // addition of 2.
            assertEquals("2", badge(screen).getText().toString());
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.addMsg).getVisibility());
        }
        // Reads whatever dialog the unanswered page request leaves once the socket is closed,
        // without checking its text.
        dialogMessage();
    }
}
