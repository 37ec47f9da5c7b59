/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: a small
 * stand-in written for this project, holding only what the app uses with LineChart.
 */
package com.github.mikephil.charting.components;

/**
 * A value axis; the chart has one on the left and one on the right.
 */
public class YAxis extends AxisBase {
}
