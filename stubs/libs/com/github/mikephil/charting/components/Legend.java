/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: a small
 * stand-in written for this project, holding only what the app uses with LineChart.
 */
package com.github.mikephil.charting.components;

/**
 * The colour key with each data set's label, drawn under the chart while enabled.
 */
public class Legend extends ComponentBase {
}
