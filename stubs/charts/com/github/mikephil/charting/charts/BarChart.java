// Stand-in for the MPAndroidChart library, which is not served here: keeps the data and settings and draws plain bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

/**
 * A plain View that only draws bars. The library's chart is a ViewGroup that also draws axes,
 * labels, grid, legend and description and handles touch, but here the zoom, highlight, touch and
 * fit-bars flags are only stored.
 */
public class BarChart extends View {
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint barPaint = new Paint();

    private BarData data;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean highlightFullBarEnabled;
    private boolean touchEnabled = true;
    private boolean fitBars;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.FILL);
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public BarData getBarData() {
        return data;
    }

    public void setPinchZoom(boolean pinchZoom) {
        this.pinchZoom = pinchZoom;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        this.doubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoomEnabled;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        this.highlightFullBarEnabled = enabled;
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBarEnabled;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    public boolean isFitBarsEnabled() {
        return fitBars;
    }

    /** Groups the bars of the data (see BarData.groupBars); does nothing without data. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // MPAndroidChart instead throws a RuntimeException when groupBars is called before data is
        // set.
        if (data == null) {
            return;
        }
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    /** Draws each entry as a filled rectangle in its data set's colour, from y = axis minimum up to its value. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        float xMin = xAxis.getAxisMinimum() != null ? xAxis.getAxisMinimum() : data.getXMin();
        float xMax = xAxis.getAxisMaximum() != null ? xAxis.getAxisMaximum() : data.getXMax();
        float yMin = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : 0f;
        float yMax = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : data.getYMax();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (xMax <= xMin || yMax <= yMin || width <= 0 || height <= 0) {
            return;
        }
        float scaleX = width / (xMax - xMin);
        float scaleY = height / (yMax - yMin);
        float bottom = getPaddingTop() + height;
        float halfBar = data.getBarWidth() / 2f;
        for (BarDataSet set : data.getDataSets()) {
            barPaint.setColor(set.getColor());
            for (BarEntry entry : set.getEntries()) {
                float left = getPaddingLeft() + (entry.getX() - halfBar - xMin) * scaleX;
                float right = getPaddingLeft() + (entry.getX() + halfBar - xMin) * scaleX;
                float value = Math.max(yMin, Math.min(yMax, entry.getY()));
                float top = bottom - (value - yMin) * scaleY;
                canvas.drawRect(left, top, right, bottom, barPaint);
            }
        }
    }
}
