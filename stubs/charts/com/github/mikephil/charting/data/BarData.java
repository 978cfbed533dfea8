// Stand-in for the MPAndroidChart library, which is not served here: the data sets of a bar chart and the grouping arithmetic.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BarData {
    private final List<BarDataSet> dataSets;
    private float barWidth = 0.85f;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Collections.unmodifiableList(Arrays.asList(dataSets));
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public float getBarWidth() {
        return barWidth;
    }

    /** Width on the x axis of one group: the group space plus, per data set, one bar and one bar space. */
    public float getGroupWidth(float groupSpace, float barSpace) {
        return groupSpace + dataSets.size() * (barWidth + barSpace);
    }

    /**
     * Places the i-th entry of every data set side by side in group i. Group i starts at
     * fromX + i * groupWidth; each bar gets barSpace / 2 of room on either side, the group
     * groupSpace / 2 on either side, and an entry's x becomes the centre of its bar.
     * Data sets with fewer entries simply leave their slot empty.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // The library throws when fewer than two data sets are held, but this groups any number of
        // sets, even one or none.
        float groupWidth = getGroupWidth(groupSpace, barSpace);
        int groupCount = 0;
        for (BarDataSet set : dataSets) {
            groupCount = Math.max(groupCount, set.getEntryCount());
        }
        for (int i = 0; i < groupCount; i++) {
            float x = fromX + i * groupWidth + groupSpace / 2f;
            for (BarDataSet set : dataSets) {
                x += barSpace / 2f;
                if (i < set.getEntryCount()) {
                    set.getEntries().get(i).setX(x + barWidth / 2f);
                }
                x += barWidth + barSpace / 2f;
            }
        }
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getEntries()) {
                // The library's x minimum is the least entry x. Here half a bar is taken off, and
                // getXMax adds half a bar, so the bars' edges fit.
                min = Math.min(min, e.getX() - barWidth / 2f);
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getX() + barWidth / 2f);
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public float getYMax() {
        float max = 0f;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getY());
            }
        }
        return max;
    }
}
