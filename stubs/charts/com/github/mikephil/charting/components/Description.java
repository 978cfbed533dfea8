// Stand-in for the MPAndroidChart library, which is not served here: the chart's description text setting.
package com.github.mikephil.charting.components;

/**
 * Holds no text, unlike the library's Description.
 */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
