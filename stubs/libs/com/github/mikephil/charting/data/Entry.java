/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: a small
 * stand-in written for this project, holding only what the app uses with LineChart.
 */
package com.github.mikephil.charting.data;

/**
 * One point of a data set.
 */
public class Entry {

    private float x;
    private float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
