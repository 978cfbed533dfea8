/*
 * Implemented by whoever opens the picker; the int form sorts in date order, since 20240105 is
 * less than 20240201.
 */
package com.melvevia.moneyfy.buisness.Utils.Interface;

/**
 * Receives the date picked in DatePickerFragment: the display text, the date as yyyyMMdd, the
 * weekday name and the caller's extra values.
 */
public interface DateInterface {
    void date(String date, int selectedDate, CharSequence formatDate, String... other);
}
