/*
 * Exercises the Help Center inbox, outbox and compose screens and the support screen end to end,
 * each time entering from the dashboard as a user would. fromDrawer opens the dashboard, expands
 * the Help Center group in its drawer, taps one item and follows the activity that tap started.
 * tap and subjects read a RecyclerView by creating and binding view holders straight from its
 * adapter, so rows can be checked without a layout pass. Lists load asynchronously, so every test
 * waits until subjects returns rows before it asserts their order.
 */
package com.melvevia.moneyfy.buisness.HelpCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.DashboardActivity;
import com.melvevia.moneyfy.buisness.Dashboard.Activity.SupportActivity;
import com.melvevia.moneyfy.buisness.HelpCenter.Activity.ComposeComplaintActivity;
import com.melvevia.moneyfy.buisness.HelpCenter.Activity.MsgListActivity;
import com.melvevia.moneyfy.buisness.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterTest extends AppTestBase {

    @Test
    public void inboxListsTheUsersRepliesNewestFirst() {
        MsgListActivity inbox = fromDrawer("Inbox", MsgListActivity.class);
        // The list fills only after its load finishes, so reading the adapter at once would see no
        // rows.
        waitFor(() -> !subjects(inbox).isEmpty());
        assertEquals("Inbox", inbox.getTitle().toString());
        // The order of the list is asserted as well as its contents, which is what checks newest
        // first.
        assertEquals(List.of("New stock arrived", "Re: Payout not received"), subjects(inbox));
    }

    @Test
    public void aComposedMessageIsFoundInTheOutbox() {
        ComposeComplaintActivity compose = fromDrawer("Compose", ComposeComplaintActivity.class);
        Spinner purpose = compose.findViewById(R.id.purposeSpinner);
        // The spinner gets its adapter only once the purposes have loaded, so setSelection before
        // then would have nothing to select.
        waitFor(() -> purpose.getAdapter() != null);
        purpose.setSelection(2);
        ((EditText) compose.findViewById(R.id.subjectEt)).setText("Damaged carton");
        ((EditText) compose.findViewById(R.id.messageEt)).setText("Two packs arrived damaged.");
        compose.findViewById(R.id.sendBtn).performClick();
        // The send is confirmed by a dialog, read here through its message text.
        assertEquals("Your message has been sent", dialogMessage());

        MsgListActivity outbox = fromDrawer("Outbox", MsgListActivity.class);
        waitFor(() -> !subjects(outbox).isEmpty());
        assertEquals("Outbox", outbox.getTitle().toString());
        // The new subject sits above the seeded one, which shows both that the send reached the
        // server and that the outbox lists newest first.
        assertEquals(List.of("Damaged carton", "Payout not received"), subjects(outbox));
    }

    @Test
    public void anEmptySubjectOrMessageIsRefusedBeforeSending() {
        ComposeComplaintActivity compose = fromDrawer("Compose", ComposeComplaintActivity.class);
        EditText subject = compose.findViewById(R.id.subjectEt), message = compose.findViewById(R.id.messageEt);
        waitFor(() -> ((Spinner) compose.findViewById(R.id.purposeSpinner)).getAdapter() != null);
        // Both fields are empty on this click but only the subject error is asserted, because the
        // subject is checked first.
        compose.findViewById(R.id.sendBtn).performClick();
        assertEquals("Please enter subject", String.valueOf(subject.getError()));
        subject.setText("Damaged carton");
        // With the subject filled, the same click now reports the message field, so the checks run
        // subject then message.
        compose.findViewById(R.id.sendBtn).performClick();
        assertEquals("Please enter message", String.valueOf(message.getError()));

        MsgListActivity outbox = fromDrawer("Outbox", MsgListActivity.class);
        waitFor(() -> !subjects(outbox).isEmpty());
        // Only the seeded message is listed, so neither refused click sent anything.
        assertEquals(List.of("Payout not received"), subjects(outbox));
    }

    @Test
    public void supportShowsCustomerCareAndOpensTheDialerAndTheMailApp() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        dashboard.findViewById(R.id.SupportView).performClick();
        SupportActivity support = follow(dashboard, SupportActivity.class);
        TextView mobile = support.findViewById(R.id.mobileTv);
        // The phone number is filled in asynchronously, so the test waits for any text before
        // comparing it.
        waitFor(() -> mobile.getText().length() > 0);
        assertEquals("1800 120 4455", mobile.getText().toString());
        mobile.performClick();
        Intent dial = shadowOf(support).getNextStartedActivity();
        // The dial URI drops the spaces of the shown number, so "1800 120 4455" becomes
        // "tel:18001204455"; action and data are joined so one assert compares both.
        assertEquals(Intent.ACTION_DIAL + " tel:18001204455", dial.getAction() + " " + dial.getDataString());
        support.findViewById(R.id.emailTv).performClick();
        Intent mail = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO + " mailto:care@example.com", mail.getAction() + " " + mail.getDataString());
    }

    /** Opens the dashboard and taps the Help Center group's item in the drawer. */
    private static <T extends Activity> T fromDrawer(String item, Class<T> screen) {
        // A fresh dashboard is started on every call, so each navigation begins from the same
        // screen.
        DashboardActivity dashboard = start(DashboardActivity.class);
        RecyclerView drawer = dashboard.findViewById(R.id.recyclerView);
        // The group row is tapped before the item, and tap only searches the rows the adapter
        // reports at that moment.
        tap(drawer, "Help Center");
        tap(drawer, item);
        return follow(dashboard, screen);
    }

    @SuppressWarnings("unchecked")
    private static void tap(RecyclerView list, String title) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder of its own view type, so the title is read
            // whatever is on screen; the first exact match is clicked and the search stops.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            if (((TextView) holder.itemView.findViewById(R.id.title)).getText().toString().equals(title)) {
                holder.itemView.performClick();
                return;
            }
        }
        // Reached only when no row's title matches, and the failure names the missing item.
        fail("no drawer item " + title);
    }

    /** The subjects of the list's rows, as its adapter binds them. */
    @SuppressWarnings("unchecked")
    private static List<String> subjects(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> subjects = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Unlike tap, every holder here is created with view type 0, so each row is bound as
            // that type.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            subjects.add(((TextView) holder.itemView.findViewById(R.id.subjectTv)).getText().toString());
        }
        return subjects;
    }
}
