/*
 * Opens the sales screens from a newly started dashboard, by tile or by drawer item, and then
 * enters the transaction password. Each opener returns the dashboard only after it has asked to
 * start the next screen, which the caller then follows. row() waits for a holder to bind before
 * returning, and every tap and read in the sales tests relies on that.
 */
package com.melvevia.moneyfy.buisness.Sales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.R;

import java.time.Duration;

/** Opens the sales screens from the dashboard as the user does. */
abstract class SalesTestBase extends AppTestBase {

    /** Taps the dashboard tile (1 User Sales, 5 User Sales Report) and passes the transaction password. */
    static DashboardActivity tapTile(int tile) {
        DashboardActivity dashboard = start(DashboardActivity.class);
        // Tiles are numbered from 1 while positions start at 0.
        tapRow(dashboard.findViewById(R.id.horizontalRecyclerView), tile - 1);
        return passPassword(dashboard);
    }

    /** Taps the drawer group "User Sales", then its item (0 User Sales, 1 User Sales Report), and passes the password. */
    static DashboardActivity tapDrawerItem(int item) {
        DashboardActivity dashboard = start(DashboardActivity.class);
        RecyclerView drawer = dashboard.findViewById(R.id.recyclerView);
        // Position 1 is the User Sales group, and tapping it shows its items at positions 2 and 3.
        tapRow(drawer, 1);
        tapRow(drawer, 2 + item);
        return passPassword(dashboard);
    }

    private static DashboardActivity passPassword(DashboardActivity dashboard) {
        // The same fixed password is entered for every sales screen.
        enterTransactionPassword("1234");
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        return dashboard;
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The holder stays null until a layout has bound the scrolled row.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position);
    }

    static void tapRow(RecyclerView list, int position) {
        row(list, position).itemView.performClick();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Lets the screens' delayed work (animations before a list refresh) run. */
    static void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
