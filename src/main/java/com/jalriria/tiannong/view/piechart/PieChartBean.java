package com.jalriria.tiannong.view.piechart;

/**
 * 饼图扇区
 * angle is the slice's share in percent (the slices of one chart add up to 100).
 */
public class PieChartBean {

    private String label;
    private float angle;
    private int color;

    public PieChartBean(String label, float angle, int color) {
        this.label = label;
        this.angle = angle;
        this.color = color;
    }

    public String getLabel() {
        return label;
    }

    public float getAngle() {
        return angle;
    }

    public int getColor() {
        return color;
    }
}
