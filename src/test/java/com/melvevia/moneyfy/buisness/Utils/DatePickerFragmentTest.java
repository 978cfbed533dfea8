/*
 * Checks DatePickerFragment: the tag given to show is the date the picker opens on, and confirming
 * passes the callback the date in the same "07 Mar 2024" form, a packed year-month-day number and
 * a weekday. The first test runs under a German default locale: the month names stay English while
 * the weekday follows the default. The second test checks that the fragment and its dialog come
 * back after the activity is recreated. The default locale is saved when the test object is built
 * and restored after each test.
 */
package com.melvevia.moneyfy.buisness.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.DatePicker;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DatePickerFragmentTest {

    /**
     * Captured when the test object is built, before any test changes the default.
     */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(before);
    }

    @Test
    public void readsAndWritesItsEnglishMonthNamesUnderAnotherDefaultLocale() {
        // Under a German default, month names would differ if the fragment formatted them with the
        // default locale.
        Locale.setDefault(Locale.GERMANY);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] picked = new String[2];
        int[] packed = new int[1];
        DatePickerFragment fragment = new DatePickerFragment(activity, (date, selectedDate, weekday, other) -> {
            picked[0] = date;
            packed[0] = selectedDate;
            picked[1] = weekday.toString();
        });
        fragment.show(activity.getSupportFragmentManager(), "07 Mar 2024");
        // Runs the fragment transaction, so that the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
        DatePicker picker = dialog.getDatePicker();
        assertEquals(2024, picker.getYear());
        // DatePicker months start at zero, so 2 is March, the month of the tag "07 Mar 2024".
        assertEquals(2, picker.getMonth());
        assertEquals(7, picker.getDayOfMonth());

        // Month 4 is May.
        picker.updateDate(2024, 4, 7);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("07 May 2024", picked[0]);
        // 2024 × 10000 + 5 × 100 + 7 = 20240507, with the month counted from one.
        assertEquals(20240507, packed[0]);
        // 7 May 2024 is a Tuesday, and its name comes from the German default locale.
        assertEquals("Dienstag", picked[1]);
    }

    @Test
    public void comesBackWhenItsScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new DatePickerFragment(screen.get(), (date, selectedDate, weekday, other) -> { })
                .show(screen.get().getSupportFragmentManager(), "07 Mar 2024");
        shadowOf(Looper.getMainLooper()).idle();

        // The fragment manager must rebuild the fragment on recreation, since the test keeps no
        // reference to the one it built.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment is found again by the same tag it was shown with.
        DatePickerFragment fragment = (DatePickerFragment) screen.get().getSupportFragmentManager().findFragmentByTag("07 Mar 2024");
        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
        assertEquals(7, dialog.getDatePicker().getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the positive button still closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
