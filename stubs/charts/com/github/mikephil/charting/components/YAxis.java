// Stand-in for the MPAndroidChart library, which is not served here: a y axis' settings.
package com.github.mikephil.charting.components;

/**
 * No AxisDependency, unlike the library.
 */
public class YAxis extends AxisBase {
}
