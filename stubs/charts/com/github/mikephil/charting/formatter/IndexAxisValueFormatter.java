// Stand-in for the MPAndroidChart library, which is not served here: labels an axis value with the label at that index.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private final List<String> labels;

    public IndexAxisValueFormatter(Collection<String> labels) {
        this.labels = new ArrayList<>(labels);
    }

    /**
     * Returns a List here, while the library's getValues returns a String array.
     */
    public List<String> getValues() {
        return labels;
    }

    /** The label at the value rounded to the nearest index, or "" when outside the labels. */
    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= labels.size()) {
            return "";
        }
        return labels.get(index);
    }
}
