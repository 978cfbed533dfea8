/*
 * Runs DashboardActivity against the test server and checks what the user sees against the
 * server's own state: wallets and today's sales, the version prompt, the news and popup banner,
 * the four sales charts with hidden ad slots, the notification badge and list, every drawer entry,
 * tile and card with the transaction password where required, and the VPN and unreachable-server
 * paths. Each test changes the server state before or while the screen runs, then waits for the UI
 * through waitFor, because answers come from the server's thread. Expected values are computed
 * from the same state and formatted with the app's Utility, so no amount is written into the
 * tests.
 */
package com.melvevia.moneyfy.buisness.Dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.SupportActivity;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.UserDetailActivity;
import com.melvevia.moneyfy.buisness.Dashboard.Model.DrawerListData;
import com.melvevia.moneyfy.buisness.HelpCenter.Activity.ComposeComplaintActivity;
import com.melvevia.moneyfy.buisness.HelpCenter.Activity.MsgListActivity;
import com.melvevia.moneyfy.buisness.Notifications.Activity.NotificationDetailActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.ProductForPurchaseActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseActivity;
import com.melvevia.moneyfy.buisness.Purchase.Activity.PurchaseReportActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Reports.Activity.AccountLedgerActivity;
import com.melvevia.moneyfy.buisness.Reports.Activity.AllIncomeActivity;
import com.melvevia.moneyfy.buisness.Sales.Activity.SalesReportActivity;
import com.melvevia.moneyfy.buisness.Sales.Activity.UserSalesActivity;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StockActivity;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StockTransferReportActivity;
import com.melvevia.moneyfy.buisness.Stocks.Activity.StocksTransferActivity;
import com.melvevia.moneyfy.buisness.Task.Activity.EarnExtraActivity;
import com.melvevia.moneyfy.buisness.Task.Activity.MandatoryAppActivity;
import com.melvevia.moneyfy.buisness.Task.Activity.RoyalityLevekWiseActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.AddBankDetailActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.AddPanCardDetailActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.ChangePasswordActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.ChangeTransactionPasswordActivity;
import com.melvevia.moneyfy.buisness.UserData.Activity.UpdateProfileActivity;
import com.melvevia.moneyfy.buisness.Utils.AppPreferences;
import com.melvevia.moneyfy.buisness.Utils.Utility;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.State;

public class DashboardActivityTest extends AppTestBase {

    // ---- wallets, version, news, popup, charts

    @Test
    public void showsTheWalletsTheServerComputedAndRefreshReloadsThem() {
        // The screen asks for its data as soon as setup finishes, so the checks below wait instead
        // of reading at once.
        DashboardActivity activity = start(DashboardActivity.class);
        TextView mainWallet = activity.findViewById(R.id.mainWallet);
        // The expected text comes from the server's ledger through rupees, so if State.money gives
        // "1200.00" the view must read "₹ 1200".
        waitFor(() -> mainWallet.getText().toString().equals(rupees(server.state().balance(user.id, State.MAIN))));
        assertEquals(user.name, ((TextView) activity.findViewById(R.id.userName)).getText().toString());
        assertEquals(rupees(todaysSales()), ((TextView) activity.findViewById(R.id.todaySale)).getText().toString());
        // The payout balance is not shown here; the test expects it stored in preferences under
        // user_dmr_wallet in the same formatted form.
        assertEquals(new Utility().formatedAmount(State.money(server.state().balance(user.id, State.PAYOUT))),
                new AppPreferences(activity).get(activity.getString(R.string.user_dmr_wallet)));

        // Locked because the server thread reads the same state while it answers.
        synchronized (server.state()) {
            // Adds a credit entry to the main wallet, so its balance changes and the refresh must
            // show the new value.
            server.state().addLedger(user.id, State.MAIN, "FUND", "Fund added", 500, 0, null, null);
        }
        // Calls the menu handler directly with a fake menu item instead of opening the toolbar
        // menu.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        waitFor(() -> mainWallet.getText().toString().equals(rupees(server.state().balance(user.id, State.MAIN))));
    }

    @Test
    public void anOlderAppVersionShowsTheVersionDialog() {
        // A server version newer than the app's must bring up the non-cancelable update dialog
        // built by versionDialog.
        server.state().dashboard.appVersion = "2.6"; // the app sends "2.5"
        DashboardActivity activity = start(DashboardActivity.class);
        shown(activity.getString(R.string.update_msg));
    }

    @Test
    public void showsTheNewsAndThePopupWithItsImage() {
        DashboardActivity activity = start(DashboardActivity.class);
        TextView notice = activity.findViewById(R.id.noticeText);
        // The news items are expected joined with ", " and ending in a full stop: items A and B
        // read "A, B.".
        waitFor(() -> notice.getText().toString().equals(String.join(", ", server.state().dashboard.news) + "."));

        // The popup may appear after the news, so it gets its own wait.
        waitFor(() -> popup() != null);
        TextView msg = popup().findViewById(R.id.msg);
        assertEquals(View.VISIBLE, msg.getVisibility());
        assertEquals(server.state().dashboard.popup.message, msg.getText().toString());
        // Tapping the banner must start an ACTION_VIEW intent whose data is the popup's URL.
        popup().findViewById(R.id.parentView).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(server.state().dashboard.popup.url, link.getDataString());
    }

    @Test
    public void aPopupWithoutImageIsNotShown() {
        // With the image cleared, the popup must stay hidden even though it is still active.
        server.state().dashboard.popup.img = "";
        DashboardActivity activity = start(DashboardActivity.class);
        // Waits for the last chart card and the news so the dashboard's answers have arrived, then
        // settles so that a late popup would have time to appear before the check.
        waitFor(() -> activity.findViewById(R.id.previousMonthChartView).getVisibility() == View.VISIBLE
                && ((TextView) activity.findViewById(R.id.noticeText)).length() > 0);
        settle();
        assertNull(popup());
    }

    @Test
    public void drawsTheFourChartsFromTheRecordedSalesWithoutAds() {
        DashboardActivity activity = start(DashboardActivity.class);
        // The cards turn visible one at a time as their data arrives, and all four must show.
        int[] cards = {R.id.lastSevenDaysChartView, R.id.weekWiseChartView, R.id.monthWiseChartView, R.id.previousMonthChartView};
        waitFor(() -> {
            for (int card : cards) if (activity.findViewById(card).getVisibility() != View.VISIBLE) return false;
            return true;
        });
        BarChart lastSevenDays = activity.findViewById(R.id.lastSevenDaysChart);
        BarDataSet bars = lastSevenDays.getBarData().getDataSets().get(0);
        // Seven bars, one per day ending today, so index 6 is today and must equal the sum of
        // today's SALE orders.
        assertEquals(7, bars.getEntryCount());
        assertEquals(todaysSales(), bars.getEntries().get(6).getY(), 0.01);
        List<String> labels = ((IndexAxisValueFormatter) lastSevenDays.getXAxis().getValueFormatter()).getValues();
        // The last label is today written as a two-digit day and a short English month name.
        assertEquals(LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM", java.util.Locale.ENGLISH)), labels.get(6));
        // The other three charts are told apart by the prefix of their data set label.
        assertTrue(label(activity, R.id.weekWiseChart).startsWith("Weekly sales"));
        assertTrue(label(activity, R.id.monthWiseChart).startsWith("Monthly sales"));
        assertTrue(label(activity, R.id.previousMonthChart).startsWith("Daily sales"));

        // The no-ad stand-in fills no slot, and the slots stay hidden.
        settle();
        // Checked after settling, so a slot filled late would still be caught.
        for (int ad : new int[]{R.id.adCard1, R.id.adCard2, R.id.adCard3, R.id.adCard4, R.id.adCard5, R.id.adCard6}) {
            assertEquals(View.GONE, activity.findViewById(ad).getVisibility());
        }
    }

    @Test
    public void aChartWithNoDataHidesItsCard() {
        DashboardActivity activity = start(DashboardActivity.class);
        View week = activity.findViewById(R.id.weekWiseChartView);
        View lastSevenDays = activity.findViewById(R.id.lastSevenDaysChartView);
        waitFor(() -> week.getVisibility() == View.VISIBLE && lastSevenDays.getVisibility() == View.VISIBLE);
        synchronized (server.state()) {
            // Removing every SALE order leaves the weekly and last-seven-days charts without data,
            // so after the refresh their cards must hide.
            server.state().orders.removeIf(o -> State.SALE.equals(o.type));
        }
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        waitFor(() -> week.getVisibility() == View.GONE && lastSevenDays.getVisibility() == View.GONE);
    }

    // ---- notifications

    @Test
    public void aTappedNotificationOpensReadAndStaysReadAfterTheNextFetch() {
        DashboardActivity activity = start(DashboardActivity.class);
        TextView badge = activity.findViewById(R.id.notification_badge);
        // The test expects five unread notifications in the seeded state.
        waitFor(() -> badge.getText().toString().equals("5"));

        ((View) badge.getParent()).performClick();
        // The list is a DialogFragment added under tag "1" after the tap, so the test waits for
        // it.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("1") != null);
        DialogFragment list = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("1");
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerView);
        assertEquals(5, rows.getAdapter().getItemCount());
        // Tapping the first row marks it read at once, so the badge drops to 4 before the detail
        // screen opens.
        clickRow(rows, 0);
        assertEquals("4", badge.getText().toString());
        NotificationDetailActivity detail = follow(activity, NotificationDetailActivity.class);
        assertEquals("Festive offer", ((TextView) detail.findViewById(R.id.title)).getText().toString());

        // A new notification arrives; the next fetch keeps the one read above as read.
        State.Notification added = new State.Notification();
        // An id absent from the seeded list, so finding it in the stored notification data proves
        // a new fetch took place.
        added.id = "1006";
        added.title = "Stock arrived";
        added.message = "Your purchase has arrived.";
        added.date = State.now();
        synchronized (server.state()) {
            server.state().notifications.add(added);
        }
        AppPreferences prefs = new AppPreferences(activity);
        // This local broadcast is expected to make the dashboard fetch notifications again.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("notification_detect"));
        waitFor(() -> prefs.get(activity.getString(R.string.notification_data)).contains("1006"));
        // Six notifications with one read must give 5, which proves the read mark survived the
        // merge with fresh data.
        assertEquals("5", badge.getText().toString());
    }

    @Test
    public void theBadgeShows99PlusAboveNinetyNineUnread() {
        synchronized (server.state()) {
            // Adds 100 unread notifications to the seeded ones, so the unread count is well over
            // 99.
            for (int i = 0; i < 100; i++) {
                State.Notification n = new State.Notification();
                n.id = "9" + i;
                n.title = "Notice " + i;
                n.date = State.now();
                server.state().notifications.add(n);
            }
        }
        DashboardActivity activity = start(DashboardActivity.class);
        TextView badge = activity.findViewById(R.id.notification_badge);
        waitFor(() -> badge.getText().toString().equals("99+") && badge.getVisibility() == View.VISIBLE);
    }

    // ---- navigation

    /** id, behind the password, target, extras (name, value)... */
    private static final Object[][] DRAWER = {
            {1, false, UpdateProfileActivity.class},
            {2, true, AddBankDetailActivity.class},
            {3, false, AddPanCardDetailActivity.class},
            {4, false, ChangePasswordActivity.class},
            {5, true, ChangeTransactionPasswordActivity.class},
            {6, true, UserSalesActivity.class},
            {7, true, SalesReportActivity.class},
            {8, false, StockActivity.class},
            {10, true, PurchaseActivity.class},
            {11, true, PurchaseReportActivity.class},
            {12, false, AllIncomeActivity.class, "Title", "Franchise Commission", "Type", "FSC"},
            {13, false, AccountLedgerActivity.class},
            {19, true, StocksTransferActivity.class},
            {20, true, StockTransferReportActivity.class},
            {28, false, AccountLedgerActivity.class},
            {29, false, RoyalityLevekWiseActivity.class},
            {33, false, AddPanCardDetailActivity.class},
            {40, false, EarnExtraActivity.class},
            {41, false, MandatoryAppActivity.class},
            {48, false, ComposeComplaintActivity.class},
            {49, false, MsgListActivity.class, "Title", "Inbox", "IS_INBOX", true},
            {50, false, MsgListActivity.class, "Title", "Outbox", "IS_INBOX", false},
    };

    /** tile id 1..6 (its position + 1), behind the password, target */
    private static final Object[][] TILES = {
            {1, true, UserSalesActivity.class},
            {2, true, PurchaseActivity.class},
            {3, false, StockActivity.class},
            {4, false, ProductForPurchaseActivity.class},
            {5, true, SalesReportActivity.class},
            {6, true, PurchaseReportActivity.class},
    };

    /** view, target, extras */
    private static final Object[][] CARDS = {
            {R.id.mainWalletCard, AccountLedgerActivity.class},
            {R.id.payoutWalletCard, AccountLedgerActivity.class, "Type", 1},
            {R.id.commissionWalletCardView, AllIncomeActivity.class, "Title", "Franchise Commission", "Type", "FSC"},
            {R.id.userDetailView, UserDetailActivity.class},
            {R.id.ProfileView, UserDetailActivity.class, "FromBottom", true},
            {R.id.SupportView, SupportActivity.class, "FromBottom", true},
            {R.id.productsView, ProductForPurchaseActivity.class},
    };

    /**
     * Every table row must be used exactly once: drawer ids are removed from a map as they are
     * met, and any left over fail the test.
     */
    @Test
    public void drawerTilesAndCardsOpenTheirScreensBehindThePasswordWhereAsked() {
        // With the popup turned off, no banner dialog shows while rows are tapped.
        server.state().dashboard.popup.active = false;
        DashboardActivity activity = start(DashboardActivity.class);
        // More than two characters means the wallet holds "₹ " and at least one digit, so the
        // dashboard's data has loaded.
        waitFor(() -> ((TextView) activity.findViewById(R.id.mainWallet)).length() > 2);

        Map<Integer, Object[]> drawer = new HashMap<>();
        for (Object[] row : DRAWER) drawer.put((Integer) row[0], row);
        RecyclerView drawerList = activity.findViewById(R.id.recyclerView);
        // The group order is taken from a new DrawerListData, on the expectation that the screen
        // lists the same groups.
        List<DrawerListData> groups = new DrawerListData().getDrawerListItem();
        for (int g = 0; g < groups.size(); g++) {
            // Tapping a group expands it and inserts its children right after it, so child c sits
            // at position g + 1 + c: the first child of group 2 is at 3.
            clickRow(drawerList, g); // opens the group
            List<DrawerListData> items = groups.get(g).getSubList();
            for (int c = 0; c < items.size(); c++) {
                Object[] row = drawer.remove(items.get(c).getId());
                assertNotNull("no screen for drawer id " + items.get(c).getId(), row);
                clickRow(drawerList, g + 1 + c);
                opened(activity, (Boolean) row[1], (Class<?>) row[2], row, 3);
            }
            // Collapsing removes the children again, so the next group is back at position g + 1.
            clickRow(drawerList, g); // closes it
        }
        assertTrue("drawer lacks ids " + drawer.keySet(), drawer.isEmpty());

        RecyclerView tiles = activity.findViewById(R.id.horizontalRecyclerView);
        assertEquals(TILES.length, tiles.getAdapter().getItemCount());
        for (Object[] row : TILES) {
            // Tile ids are positions plus one, so tile 1 is at adapter position 0.
            clickRow(tiles, (Integer) row[0] - 1);
            opened(activity, (Boolean) row[1], (Class<?>) row[2], row, 3);
        }

        for (Object[] row : CARDS) {
            activity.findViewById((Integer) row[0]).performClick();
            // Cards never ask for the password, and their extras start at index 2 because card
            // rows have no password column.
            opened(activity, false, (Class<?>) row[1], row, 2);
        }
    }

    @Test
    public void aWrongTransactionPasswordIsRefusedWithTheServersMessage() {
        server.state().dashboard.popup.active = false;
        DashboardActivity activity = start(DashboardActivity.class);
        // The first tile opens its screen only behind the password.
        clickRow(activity.findViewById(R.id.horizontalRecyclerView), 0);
        // The test server accepts "1234", as opened relies on, so "0000" must be refused with the
        // server's message and no screen may start.
        enterTransactionPassword("0000");
        shown("Invalid transaction password");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // ---- VPN and an unreachable server

    @Test
    public void withAVpnOnNoRequestGoesOutAndTheVpnDialogShows() throws Exception {
        // The VPN is on before the screen starts, so even its first request must be held back.
        vpn(true);

        // A loopback socket that should receive no connection at all.
        try (ServerSocket api = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            System.setProperty(ApiClient.BASE_URL_SETTING, "http://127.0.0.1:" + api.getLocalPort() + "/api/");
            DashboardActivity activity = start(DashboardActivity.class);
            shown(activity.getString(R.string.vpn_msg));
            // A connection from the app would make accept return; a timeout after 500 ms shows
            // none arrived, and the socket closes when the try block ends.
            api.setSoTimeout(500);
            assertThrows(SocketTimeoutException.class, api::accept);
        }
    }

    @Test
    public void aServerThatCannotBeReachedShowsTheErrorDialog() throws Exception {
        int closedPort;
        // Opens a socket and closes it at once to get a loopback port with nothing listening, so
        // connections to it are refused.
        try (ServerSocket s = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            closedPort = s.getLocalPort();
        }
        // Overwrites the address the base class set, so the screen's requests go to the closed
        // port.
        System.setProperty(ApiClient.BASE_URL_SETTING, "http://127.0.0.1:" + closedPort + "/api/");
        start(DashboardActivity.class);
        Dialog error = shown("Error!");
        // The test expects the connection error's message, which names the address, to appear in
        // the dialog.
        assertTrue(((TextView) error.findViewById(android.R.id.message)).getText().toString()
                .contains(String.valueOf(closedPort)));
    }

    // ---- helpers

    private String rupees(double amount) {
        // Builds the text the wallet views show: rupee sign, a space and the formatted amount.
        return "₹ " + new Utility().formatedAmount(State.money(amount));
    }

    private double todaysSales() {
        // Sums this user's SALE orders dated today by local date, the same value the last bar of
        // the seven-day chart must show.
        double sum = 0;
        for (State.Order o : server.state().orders(State.SALE, user.id)) {
            if (State.when(o.date).toLocalDate().equals(LocalDate.now())) sum += o.total;
        }
        return sum;
    }

    private static String label(DashboardActivity activity, int chart) {
        return ((BarChart) activity.findViewById(chart)).getBarData().getDataSets().get(0).getLabel();
    }

    /** The popup banner dialog, when one shows. */
    private static Dialog popup() {
        // The banner dialog is recognised by its image view, not by its dialog type.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.imageBanner) != null) return d;
        }
        return null;
    }

    /** Waits for a showing alert dialog whose title or message is the text. */
    private static Dialog shown(String text) {
        // A one-element array lets the lambda hand the found dialog back out.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!(d instanceof AlertDialog) || !d.isShowing()) continue;
                // Matches whole text on either the title view or the message view.
                for (int id : new int[]{R.id.alertTitle, android.R.id.message}) {
                    TextView t = d.findViewById(id);
                    if (t != null && t.getText().toString().equals(text)) found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Lets late answers arrive. */
    private static void settle() {
        // Three hundred milliseconds of wall-clock time spent idling the looper, so answers
        // arriving in that window are handled.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Lays the list out and taps the row at the adapter position. */
    private static void clickRow(RecyclerView list, int position) {
        // Scrolling and then a fixed 1080 by 4000 layout gives the row a view holder, without
        // which findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Checks the screen just asked for: behind the password ("1234") where asked, its class and extras. */
    private static void opened(DashboardActivity activity, boolean password, Class<?> screen, Object[] row, int extrasFrom) {
        if (password) {
            // peek leaves the intent queued, so this check confirms no screen opened before the
            // password without consuming anything.
            assertNull(screen.getSimpleName() + " opened without the password", shadowOf(activity).peekNextStartedActivity());
            enterTransactionPassword("1234");
        }
        Intent[] next = new Intent[1];
        // After the password, the screen starts only once the server's answer arrives, so the
        // intent is waited for.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // Extras follow as name and value pairs from extrasFrom: the row for id 12 checks Title is
        // "Franchise Commission" and Type is "FSC".
        for (int i = extrasFrom; i < row.length; i += 2) {
            assertEquals(screen.getSimpleName() + " " + row[i], row[i + 1], next[0].getExtras().get((String) row[i]));
        }
        // The same tap must not have started a second screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
