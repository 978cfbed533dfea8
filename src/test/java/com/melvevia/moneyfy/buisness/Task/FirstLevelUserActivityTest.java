/*
 * Checks the list of level-1 users reached from the level-wise report: the call button dials a
 * user's number, and the search matches without regard to case and colours the matched part of the
 * name. The helper open always enters through the first level row and waits until all three users
 * are laid out.
 */
package com.melvevia.moneyfy.buisness.Task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvevia.moneyfy.buisness.AppTestBase;
import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Task.Activity.FirstLevelUserActivity;
import com.melvevia.moneyfy.buisness.Task.Activity.RoyalityLevekWiseActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A tall screen, so that every row of the short lists is laid out. */
@Config(qualifiers = "h2000dp")
public class FirstLevelUserActivityTest extends AppTestBase {

    /** Opened by the level-1 row of the level-wise screen. */
    private FirstLevelUserActivity open() {
        RoyalityLevekWiseActivity levels = start(RoyalityLevekWiseActivity.class);
        RecyclerView rows = levels.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        // Row 0 is level 1, the only level that opens a user list.
        rows.getChildAt(0).performClick();
        FirstLevelUserActivity activity = follow(levels, FirstLevelUserActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Three users are expected, which the tall screen lets lay out together.
        waitFor(() -> list.getChildCount() == 3);
        return activity;
    }

    @Test
    public void listsTheDirectUsersAndCallsOne() {
        FirstLevelUserActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals("Neha Singh", ((TextView) list.getChildAt(1).findViewById(R.id.userName)).getText().toString());

        list.getChildAt(1).findViewById(R.id.call).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The call button starts a DIAL intent with the user's number as a tel: URI.
        assertEquals("android.intent.action.DIAL tel:9811100002", dial.getAction() + " " + dial.getDataString());
    }

    @Test
    public void aSearchInCapitalsFindsAndHighlightsTheName() {
        FirstLevelUserActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        ((EditText) activity.findViewById(R.id.searchEt)).setText("ROH");
        waitFor(() -> list.getChildCount() == 1);
        CharSequence name = ((TextView) list.getChildAt(0).findViewById(R.id.userName)).getText();
        assertEquals("Rohit Kumar", name.toString());
        ForegroundColorSpan[] spans = ((Spanned) name).getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // Exactly one colour span ends at 3, the length of the typed "ROH", so only the matched
        // start of the name is coloured.
        assertEquals(3, ((Spanned) name).getSpanEnd(spans[0]));

        ((EditText) activity.findViewById(R.id.searchEt)).setText("");
        // Clearing the search brings back all three users.
        waitFor(() -> list.getChildCount() == 3);
    }
}
