/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: a small
 * stand-in written for this project, holding only what the app uses with LineChart.
 */
package com.github.mikephil.charting.components;

/**
 * The text drawn in the chart's bottom right corner while enabled.
 */
public class Description extends ComponentBase {

    private final String mText = "Description Label";

    public String getText() {
        return mText;
    }
}
