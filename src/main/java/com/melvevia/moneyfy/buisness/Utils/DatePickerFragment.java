/*
 * Shows a date picker whose starting date is parsed from the fragment's tag as "dd MMM yyyy" and
 * whose latest selectable date is now, so the caller passes the current date text as the tag. When
 * a date is chosen, onDateSet builds text in that same format, a packed yyyymmdd number and a
 * weekday name. It passes these with any extra params to the DateInterface, then dismisses the
 * dialog.
 */
package com.melvevia.moneyfy.buisness.Utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.melvevia.moneyfy.buisness.R;
import com.melvevia.moneyfy.buisness.Utils.Interface.DateInterface;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    public static final String TAG = DatePickerFragment.class.getSimpleName();
    private Context context;
    private DateInterface dateInterface;
    /**
     * Packed as year * 10000 + month * 100 + day, so comparing two values numerically orders them
     * by date.
     */
    private int selectedDate;
    private String[] params;

    /**
     * The framework uses the no-argument constructor when it recreates the fragment; context and
     * dateInterface are then null, so the dialog takes the host's context and a picked date
     * reaches no one.
     */
    public DatePickerFragment() {
    }

    public DatePickerFragment(Context context, DateInterface dateInterface) {
        this.dateInterface = dateInterface;
        this.context = context;
    }

    public DatePickerFragment(Context context, DateInterface dateInterface, String... params) {
        this.dateInterface = dateInterface;
        this.context = context;
        this.params = params;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        int date, month, year;

        try {
            // Locale.ENGLISH keeps the month abbreviations matching the Jan to Dec text built in
            // onDateSet.
            DateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
            Date mDate = format.parse(getTag());

            Calendar cal = Calendar.getInstance();
            cal.setTime(mDate);

            month = cal.get(Calendar.MONTH);
            date = cal.get(Calendar.DAY_OF_MONTH);
            year = cal.get(Calendar.YEAR);
        } catch (Exception e) {
            // A missing or unparseable tag starts the picker at year 0, month 0, day 0.
            date = month = year = 0;
            e.printStackTrace();
        }
        DatePickerDialog pickerDialog = new DatePickerDialog(requireContext(), R.style.MainTheme_Dialog, this, year, month, date);
        // Blocks any date after the current moment.
        pickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        return pickerDialog;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int date) {
        // DatePicker months are zero-based; after the increment the month is 1 to 12 for both the
        // packed number and the switch below.
        month++;
        String displayForMonth = "";
        String day = String.valueOf(date);

        // Example: year y, month 4, day 9 gives y * 100 + 4, then (y * 100 + 4) * 100 + 9, which
        // is y * 10000 + 409.
        selectedDate = year;
        selectedDate = (selectedDate * 100) + month;
        selectedDate = (selectedDate * 100) + date;

        switch (month) {
            case 1:
                displayForMonth = "Jan";
                break;
            case 2:
                displayForMonth = "Feb";
                break;
            case 3:
                displayForMonth = "Mar";
                break;
            case 4:
                displayForMonth = "Apr";
                break;
            case 5:
                displayForMonth = "May";
                break;
            case 6:
                displayForMonth = "Jun";
                break;
            case 7:
                displayForMonth = "Jul";
                break;
            case 8:
                displayForMonth = "Aug";
                break;
            case 9:
                displayForMonth = "Sep";
                break;
            case 10:
                displayForMonth = "Oct";
                break;
            case 11:
                displayForMonth = "Nov";
                break;
            case 12:
                displayForMonth = "Dec";
                break;
        }
        // Pads a one-digit day to two digits, so 5 becomes "05" and the text matches the "dd MMM
        // yyyy" format that onCreateDialog parses. This local String shadows the int field, so
        // this.selectedDate below refers to the packed number.
        String selectedDate = (day.length() < 2 ? "0".concat(String.valueOf(date)) : day) + " " + displayForMonth + " " + String.valueOf(year);
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        // "Sunday" is kept only when the text fails to parse.
        String dayname = "Sunday";
        try {
            Date androidDate = format.parse(selectedDate);

            // No locale is given, so the weekday name follows the device's default locale, unlike
            // the English month text.
            dayname = new SimpleDateFormat("EEEE").format(androidDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dateInterface != null)
            dateInterface.date(selectedDate, this.selectedDate, dayname, params);
        // Dismisses whether or not a listener was set.
        DatePickerFragment.this.dismiss();
    }
}
