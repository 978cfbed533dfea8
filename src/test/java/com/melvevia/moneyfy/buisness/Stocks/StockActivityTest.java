/*
 * Tests the seller's stock list: reaching it from a tile, from the drawer or directly, searching
 * it and paging it. Later pages are made to fail by changing the stored password, by a reported
 * VPN, or by a server that never answers. Each test checks that the list keeps its rows and gains
 * no leftover loading row.
 */
package com.melvevia.moneyfy.buisness.Stocks;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StockActivity;

import org.junit.Test;

import java.net.ServerSocket;

public class StockActivityTest extends StocksTestBase {

    @Test
    public void myStockTileListsTheFirstPageOfTheStockAndSearchesIt() {
        DashboardActivity dashboard = tapTile("My Stock");
        StockActivity screen = opened(dashboard, StockActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        View first = row(list, 0);
        assertEquals("Aloe Vera Gel 200 ml", text(first, R.id.tv_name));
        // The stock text is built from the server's current count for product 101.
        assertEquals("Stock- " + server.state().stock(user.id, 101), text(first, R.id.tv_stock));

        ((EditText) screen.findViewById(R.id.searchEt)).setText("shampoo");
        // The search narrows the ten rows to the one matching shampoo.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Herbal Shampoo 300 ml", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void aFailedLaterPageLeavesNoLoadingRowAndIsAskedForAgain() {
        StockActivity screen = opened(tapDrawer("Stock", "My Stock"), StockActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        String password = user.password;
        server.state().user(user.id).password = "changed";
        dragToEnd(list);
        // With a wrong password the next page fails with a dialog, and the list stays at ten rows
        // with no loading row left behind.
        assertEquals("Invalid user id or password", dialogMessage());
        assertEquals(10, list.getAdapter().getItemCount());

        server.state().user(user.id).password = password;
        // Scrolling back to the top lets the next drag reach the end again and ask for the page
        // anew.
        list.scrollToPosition(0);
        dragToEnd(list);
        // The retried page adds two products, so the list ends at twelve.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("Assam Tea 250 g", text(row(list, 11), R.id.tv_name));
    }

    @Test
    public void aVpnStopsALaterPageButNotPagingAndASearchLeavesOutTheLoadingRow() throws Exception {
        StockActivity screen = start(StockActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        vpn(true);
        dragToEnd(list);
        // With a VPN reported, the page is refused with the VPN message and the list keeps its ten
        // rows.
        assertEquals(screen.getString(R.string.vpn_msg), dialogMessage());
        assertEquals(10, list.getAdapter().getItemCount());

        vpn(false);
        try (ServerSocket silent = silentServer()) {
            list.scrollToPosition(0);
            dragToEnd(list);
            // The silent server holds the page, so the list shows ten products plus a loading row.
            assertEquals(11, list.getAdapter().getItemCount());
            ((EditText) screen.findViewById(R.id.searchEt)).setText("shampoo");
            // The search result is the single match, without the pending page's loading row.
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertEquals("Herbal Shampoo 300 ml", text(row(list, 0), R.id.tv_name));
        }
        // Closing the socket fails the held page, and the dialog for that failure is read here.
        dialogMessage();
    }
}
