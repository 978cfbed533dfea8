/*
 * Helpers that drive the purchase screens from a started dashboard the way a user would: tapping a
 * tile, passing the transaction password, following the started activity, typing quantities in the
 * picker and then opening the cart. Each step waits on the screen's own state (a bound row, a
 * first page, a priced total) before it returns, so callers use them in order: openPurchase, then
 * add, then openCart. The static helpers work on any activity or view, while the instance ones
 * read the user and server fields of the base class. tapMenuItem searches every window root for a
 * popup list, since a popup menu lives outside the activity's view tree.
 */
package com.melvevia.moneyfy.buisness.Purchase;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.CartPurchaseActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseActivity;
import com.melvevia.moneyfy.buisness.R;

import java.time.Duration;

import stubs.server.State;

/** Ways into the purchase screens as a user takes them. */
abstract class PurchaseTestBase extends AppTestBase {

    /** Taps the dashboard tile with this id (1..6). */
    static void tapTile(DashboardActivity dashboard, int id) {
        // Tile ids start at 1 while adapter positions start at 0, so id 2 taps position 1.
        row(dashboard.findViewById(R.id.horizontalRecyclerView), id - 1).performClick();
    }

    /** The row at position of a list, scrolled onto the screen. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only asks for a layout, and the holder stays null until that layout has
        // run, so the wait keeps the next line from dereferencing null.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Runs the main looper on for a while, for the screens' delayed steps. */
    static void later(long millis) {
        // Advances the main looper's clock by millis and runs the tasks that come due, so work
        // posted with a delay inside that window runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the dashboard tile with this id and passes its transaction password. */
    void tapTileWithPassword(DashboardActivity dashboard, int id) {
        tapTile(dashboard, id);
        // Lets delayed steps posted by the tile tap run before the password is entered.
        later(10);
        enterTransactionPassword(user.transactionPassword);
        // Returns only once the dashboard has asked to start its next activity, which callers then
        // follow.
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
    }

    /** The dashboard's tile "Purchase", transaction password: the picker with its first page. */
    PurchaseActivity openPurchase(DashboardActivity dashboard) {
        // Tile 2 is the Purchase tile, at position 1 of the strip.
        tapTileWithPassword(dashboard, 2);
        PurchaseActivity picker = follow(dashboard, PurchaseActivity.class);
        // An empty adapter means the first page has not arrived yet, and add() would then scroll
        // to a row that never binds.
        waitFor(() -> list(picker).getAdapter().getItemCount() > 0);
        return picker;
    }

    static RecyclerView list(android.app.Activity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** Types the quantity into the picker's row and taps add. */
    static View add(PurchaseActivity picker, int position, String quantity) {
        // The quantity field is filled before the add tap, and the bound row is returned so
        // callers can assert on its views.
        View row = row(list(picker), position);
        ((EditText) row.findViewById(R.id.qtyEt)).setText(quantity);
        row.findViewById(R.id.adProduct).performClick();
        return row;
    }

    static View cartButton(PurchaseActivity picker) {
        // The cart sits in the toolbar menu as an action view, so it is tapped as a view rather
        // than through the menu item.
        MenuItem cart = ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_cart);
        return cart.getActionView();
    }

    /** Taps the picker's cart and opens the cart it asks for, once the cart is priced. */
    CartPurchaseActivity openCart(PurchaseActivity picker) {
        cartButton(picker).performClick();
        CartPurchaseActivity cart = follow(picker, CartPurchaseActivity.class);
        // An empty totalAmount text means the cart has not been priced yet.
        waitFor(() -> text(cart, R.id.totalAmount).length() > 0);
        return cart;
    }

    /** A purchase today of one product 101 (₹ 180.54), of which cash is paid. */
    State.Order purchaseToday(double cash) {
        State.Order o = new State.Order();
        o.type = State.PURCHASE;
        o.franchiseId = user.id;
        o.cash = cash;
        State.Item item = new State.Item();
        item.productId = 101;
        item.qty = 1;
        o.items.add(item);
        return server.state().addOrder(o, true);
    }

    /** Taps the item of this title in the popup menu on the screen. */
    static void tapMenuItem(String title) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        // Popup menus open in windows of their own, so every window root is searched rather than
        // the views of one activity.
        for (String name : windows.getViewRootNames()) {
            ListView menu = find(windows.getRootView(name));
            // menu is null for windows that hold no ListView, and the loop condition skips them.
            for (int i = 0; menu != null && i < menu.getCount(); i++) {
                // Items are matched on their title text; the first match in the first window that
                // has one wins.
                if (title.equals(((MenuItem) menu.getItemAtPosition(i)).getTitle().toString())) {
                    // The item view is passed as null, and the position and id are both i.
                    menu.performItemClick(null, i, i);
                    return;
                }
            }
        }
        // Reached only when no window holds an item with this title, failing the test with the
        // title in its message.
        fail("no menu item " + title);
    }

    /**
     * Depth-first search for the first ListView at or under view, returning null when there is
     * none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // A view that is not a group has no children, so the instanceof check ends the loop at
        // once for it.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
