/*
 * Checks the Mandatory Apps list: tapping a row opens a view intent whose link has the campaign,
 * the user id and a device id filled in, a row without a link opens nothing, and a refused load
 * shows the server's message over the empty view.
 */
package com.melvevia.moneyfy.buisness.Task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Task.Activity.MandatoryAppActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "h2000dp")
public class MandatoryAppActivityTest extends AppTestBase {

    @Test
    public void aRowOpensItsLinkWithTheUserFilledIn() {
        MandatoryAppActivity activity = RoyalityLevekWiseActivityTest.fromDrawer("Tasks", "Mandatory Apps", MandatoryAppActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Two rows are expected, and the tall screen lets both lay out.
        waitFor(() -> list.getChildCount() == 2);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Moneyfy Wallet", ((TextView) row.findViewById(R.id.appName)).getText().toString());

        row.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The link carries the campaign M301, the user id and a device id built from it.
        assertEquals("https://example.com/install?c=M301&u=" + user.id + "&d=device-" + user.id, opened.getDataString());

        // The second app has no link yet: a tap opens nothing.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRefusedLoadShowsTheServerMessage() {
        // The server's password no longer matches the one the app sends, so the load is refused.
        server.state().user(user.id).password = "changed elsewhere";
        MandatoryAppActivity activity = start(MandatoryAppActivity.class);
        assertEquals("Invalid user id or password", dialogMessage());
        // A refused load leaves the list empty and shows noDataView.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataView).getVisibility());
    }
}
