/*
 * Checks the royalty level-wise report and supplies fromDrawer, which the other task tests use to
 * open a screen through the dashboard drawer. Each row shows its level, its member count and its
 * summed royalty, and only the level-1 row opens a further screen. Drawer rows are matched by the
 * text of their title view among the children that are laid out.
 */
package com.melvevia.moneyfy.buisness.Task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Task.Activity.FirstLevelUserActivity;
import com.melvevia.moneyfy.buisness.Task.Activity.RoyalityLevekWiseActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "h2000dp")
public class RoyalityLevekWiseActivityTest extends AppTestBase {

    @Test
    public void theDrawerOpensTheLevelsAndLevelOneOpensItsUsers() {
        RoyalityLevekWiseActivity activity = fromDrawer("Reports", "Royalty Level Wise", RoyalityLevekWiseActivity.class);

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        // Level 1: three members, royalty 120.50 + 80.00 + 0; level 3: one member, 12.00.
        assertEquals("1 3 ₹ 200.50", texts(list.getChildAt(0)));
        // Child 2 is level 3, with one member and 12.00 of royalty.
        assertEquals("3 1 ₹ 12", texts(list.getChildAt(2)));

        // Level 2's row starts nothing; only level 1 opens FirstLevelUserActivity.
        list.getChildAt(1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.getChildAt(0).performClick();
        follow(activity, FirstLevelUserActivity.class);
    }

    /**
     * Joins the level, active and income texts with spaces, so one string can be compared per row.
     */
    private static String texts(View row) {
        return ((TextView) row.findViewById(R.id.level)).getText() + " " + ((TextView) row.findViewById(R.id.active)).getText()
                + " " + ((TextView) row.findViewById(R.id.income)).getText();
    }

    /** Opens the dashboard, taps the drawer's group and its item, and starts the screen it asks for. */
    static <T extends Activity> T fromDrawer(String group, String item, Class<T> screen) {
        // The group is tapped first so that its items appear, and then the item is tapped; the
        // started activity is then followed.
        DashboardActivity dashboard = start(DashboardActivity.class);
        RecyclerView drawer = dashboard.findViewById(R.id.recyclerView);
        clickText(drawer, group);
        clickText(drawer, item);
        return follow(dashboard, screen);
    }

    private static void clickText(ViewGroup list, String text) {
        // Waits because rows appear only once the list has loaded and laid them out.
        waitFor(() -> find(list, text) != null);
        find(list, text).performClick();
    }

    /**
     * Scans only the laid-out children and skips rows without a title view; it returns null when
     * no title matches.
     */
    private static View find(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title);
            if (title != null && title.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }
}
