/*
 * Exercises the Earn Extra task list: it is opened from the drawer, shows a group title row
 * followed by task rows, and starting a task first reports it to the server and only then opens
 * the task's link. The failure test removes the task at the server, or points the client at an
 * unusable base URL, and checks that the list stays, nothing opens and no callback is recorded.
 * Both helpers rely on the tall screen so that all five rows are laid out as children.
 */
package com.melvevia.moneyfy.buisness.Task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.ApiHit.ApiClient;
import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Task.Activity.EarnExtraActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.TaskApi;

/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "h2000dp")
public class EarnExtraActivityTest extends AppTestBase {

    /** Opened from the dashboard's drawer: Tasks, Earn Extra. */
    private EarnExtraActivity openList() {
        // Reuses the drawer helper of RoyalityLevekWiseActivityTest to go from the dashboard to
        // this screen.
        EarnExtraActivity activity = RoyalityLevekWiseActivityTest.fromDrawer("Tasks", "Earn Extra", EarnExtraActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Five laid-out children means the title row and the task rows have all loaded.
        waitFor(() -> list.getChildCount() == 5);
        return activity;
    }

    /** Taps the first task (Quick Notes, group 1) and confirms its dialog. */
    private static void startFirstTask(EarnExtraActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Adapter position 1 is the first task, because position 0 is the group's title row.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The tap only shows a confirmation dialog; the task starts when its positive button is
        // pressed.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void aTaskIsReportedThenItsLinkOpens() {
        EarnExtraActivity activity = openList();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View title = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Install and earn", ((TextView) title.findViewById(R.id.title)).getText().toString());
        View task = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Quick Notes", ((TextView) task.findViewById(R.id.appName)).getText().toString());
        assertEquals("₹ 5", ((TextView) task.findViewById(R.id.amount)).getText().toString());

        startFirstTask(activity);
        // The link opens only after the server has answered the report, so the test waits for the
        // started activity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The link carries the user id, a device id built from it, and the campaign C101.
        assertEquals("https://example.com/apps/quick-notes?u=" + user.id + "&d=device-" + user.id + "&c=C101", opened.getDataString());
        TaskApi.Callback callback = TaskApi.of(server.state()).callbacks.get(0);
        // The server recorded one callback for this user and campaign C101, with type 1 and
        // isInstall 0.
        assertEquals(user.id + " C101 1 0", callback.userId + " " + callback.campaignId + " " + callback.type + " " + callback.isInstall);
    }

    @Test
    public void aFailedSubmitKeepsTheListAndOpensNothing() {
        EarnExtraActivity activity = openList();
        // The task is removed at the server after the list has loaded, so the row is still shown
        // but the submit is refused.
        TaskApi.of(server.state()).extraTasks.get(0).Tasklist.remove(0);
        startFirstTask(activity);
        assertEquals("This task is no longer available", dialogMessage());

        // The next request cannot reach the server because the base URL setting is no longer an
        // address.
        System.setProperty(ApiClient.BASE_URL_SETTING, "not a server address");
        startFirstTask(activity);
        dialogMessage();
        // A failed submit leaves the list shown (noDataView stays GONE), starts nothing, and
        // records no callback in either attempt.
        assertEquals(View.GONE, activity.findViewById(R.id.noDataView).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, TaskApi.of(server.state()).callbacks.size());
    }
}
