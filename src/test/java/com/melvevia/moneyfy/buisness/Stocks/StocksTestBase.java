/*
 * Gives the Stocks tests navigation and gesture helpers on top of AppTestBase. They start the
 * dashboard and tap tiles or drawer rows by their exact text, read and click row views, and add
 * products on the transfer screen. Almost every helper ends with settle, so the next step sees
 * laid-out views and finished posted work. The only instance state is the cart request kept by
 * openCart and used by back, so back must follow an openCart on the same test object. silentServer
 * changes the API base URL through a system property that stays set after the socket closes.
 */
package com.melvevia.moneyfy.buisness.Stocks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Stocks.Activity.CartStocksActivity;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StocksTransferActivity;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

/** The dashboard's ways into the Stocks screens, and the gestures their lists need. */
abstract class StocksTestBase extends AppTestBase {

    /** Lets posted work, layout and short delays (animations, highlights) run. */
    static void settle() {
        // 400 ms of main looper time runs, in order, everything posted within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Taps the dashboard tile with the title and returns the dashboard. */
    static DashboardActivity tapTile(String title) {
        DashboardActivity dashboard = start(DashboardActivity.class);
        // The dashboard's tiles must be laid out before their text can be found.
        settle();
        clickRow(dashboard.findViewById(R.id.horizontalRecyclerView), title);
        return dashboard;
    }

    /** Opens the drawer group and taps its item, as a user of the dashboard does. */
    static DashboardActivity tapDrawer(String group, String item) {
        DashboardActivity dashboard = start(DashboardActivity.class);
        settle();
        // The drawer is the dashboard's recyclerView; the group row is tapped first so its items
        // show.
        RecyclerView drawer = dashboard.findViewById(R.id.recyclerView);
        clickRow(drawer, group);
        clickRow(drawer, item);
        return dashboard;
    }

    /** Scrolls the list to the row whose text is exactly text and clicks it. */
    static void clickRow(RecyclerView list, String text) {
        // Rows are bound only once scrolled near, so the loop scrolls one position at a time until
        // the text appears or the last position is passed; click then fails the test if the text
        // never appeared.
        for (int i = 0; i < list.getAdapter().getItemCount() && find(list, text) == null; i++) {
            list.scrollToPosition(i);
            settle();
        }
        click(list, text);
    }

    /** Clicks the view under parent whose text is exactly text. */
    static void click(View parent, String text) {
        View v = find(parent, text);
        assertTrue("no view says " + text, v != null);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    static View find(View v, String text) {
        // The search is depth-first in child order; the first exact, case-sensitive match wins,
        // and null means no match.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row view of the list at position, laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Settling after the scroll lets the list bind the row; a holder that is still missing
        // fails the test with its position.
        settle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Points the app at a server that takes requests and never answers, so a later page stays
     * loading until the returned socket is closed, which fails the request.
     */
    static ServerSocket silentServer() throws IOException {
        // Port 0 asks for a free loopback port. Connections wait in the backlog of 50 and accept
        // is never called, so requests get no answer.
        ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // Only requests made after this call are sent to the silent port.
        System.setProperty(ApiClient.BASE_URL_SETTING, "http://127.0.0.1:" + silent.getLocalPort() + "/api/");
        return silent;
    }

    /** Enters the franchise id on the transfer screen and submits it. */
    static void enterFranchise(StocksTransferActivity screen, String id) {
        ((EditText) screen.findViewById(R.id.userIdEt)).setText(id);
        screen.findViewById(R.id.submitBtn).performClick();
        settle();
    }

    /** Types the quantity into the row of the product list and taps its add button. */
    static void add(RecyclerView list, int position, String qty) {
        View row = row(list, position);
        ((EditText) row.findViewById(R.id.qtyEt)).setText(qty);
        row.findViewById(R.id.adProduct).performClick();
        settle();
    }

    /** The cart badge of the transfer screen's menu. */
    static TextView badge(StocksTransferActivity screen) {
        // The badge is looked up across the whole screen by its id.
        return screen.findViewById(R.id.cart_badge);
    }

    /** The transfer screen's request for its cart, kept to answer it with the cart's result. */
    private Intent cartRequest;

    /** Taps the cart in the transfer screen's menu and opens the cart it asks for. */
    CartStocksActivity openCart(StocksTransferActivity screen) {
        ((View) badge(screen).getParent()).performClick();
        // The started intent is peeked before follow, so it stays available as the request that
        // back answers.
        cartRequest = shadowOf(screen).peekNextStartedActivity();
        CartStocksActivity cart = follow(screen, CartStocksActivity.class);
        settle();
        return cart;
    }

    /** Leaves the cart and hands its result to the transfer screen. */
    void back(CartStocksActivity cart, StocksTransferActivity screen) {
        cart.onBackPressed();
        // The cart's result code and data are delivered as the answer to the kept request;
        // cartRequest is null unless openCart ran first on this instance.
        shadowOf(screen).receiveResult(cartRequest, shadowOf(cart).getResultCode(), shadowOf(cart).getResultIntent());
        settle();
    }

    static <T extends Activity> T opened(Activity from, Class<T> screen) {
        // The next screen may start only after a server answer, so this waits until the activity
        // has asked to start one.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, screen);
    }
}
