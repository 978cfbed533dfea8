// Stand-in for the MPAndroidChart library, which is not served here: writes large numbers short, with a k, m or b suffix.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LargeValueFormatter extends ValueFormatter {
    /**
     * Lacks the library's t tier, so 2e12 gives "2000b" here.
     */
    private static final String[] SUFFIXES = {"", "k", "m", "b"};

    /** E.g. 999 -> "999", 1500 -> "1.5k", 2000000 -> "2m", -2500000000 -> "-2.5b" (one decimal at most). */
    @Override
    public String getFormattedValue(float value) {
        DecimalFormat format = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        double abs = Math.abs((double) value);
        int tier = 0;
        while (tier < SUFFIXES.length - 1 && abs >= 1000d) {
            abs /= 1000d;
            tier++;
        }
        String number = format.format(abs);
        // Rounding may reach 1000 (999.96k -> "1000k"); move it up a tier then.
        if (tier < SUFFIXES.length - 1 && Double.parseDouble(number) >= 1000d) {
            abs /= 1000d;
            tier++;
            number = format.format(abs);
        }
        String sign = value < 0 && Double.parseDouble(number) != 0d ? "-" : "";
        return sign + number + SUFFIXES[tier];
    }
}
