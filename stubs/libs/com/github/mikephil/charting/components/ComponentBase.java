/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: a small
 * stand-in written for this project, holding only what the app uses with LineChart.
 */
package com.github.mikephil.charting.components;

/**
 * A part of the chart that can be switched off (axes, legend, description).
 */
public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
