/*
 * Stand-in for simplifyspan (cn.iwgang.simplifyspan.unit.SpecialLabelUnit).
 * A small stand-in written for this project: only the members the app calls.
 */
package cn.iwgang.simplifyspan.unit;

/**
 * A label: text (size in px) drawn on a rounded background box inside the line.
 */
public class SpecialLabelUnit {

    private final String text;
    private final int labelTextColor;
    private final float labelTextSize;
    private final int labelBgColor;
    private float labelBgRadius;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int gravity = 2;

    public SpecialLabelUnit(String text, int labelTextColor, float labelTextSize, int labelBgColor) {
        this.text = text;
        this.labelTextColor = labelTextColor;
        this.labelTextSize = labelTextSize;
        this.labelBgColor = labelBgColor;
    }

    public SpecialLabelUnit setLabelBgRadius(float labelBgRadius) {
        this.labelBgRadius = labelBgRadius;
        return this;
    }

    /**
     * Padding on all four sides, in px.
     */
    public SpecialLabelUnit setPadding(int padding) {
        this.paddingLeft = padding;
        this.paddingTop = padding;
        this.paddingRight = padding;
        this.paddingBottom = padding;
        return this;
    }

    public SpecialLabelUnit setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public SpecialLabelUnit setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    /**
     * Vertical place in the line: 1 top, 2 center (default), 3 bottom.
     */
    public SpecialLabelUnit setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    public float getLabelTextSize() {
        return labelTextSize;
    }

    public int getLabelBgColor() {
        return labelBgColor;
    }

    public float getLabelBgRadius() {
        return labelBgRadius;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getGravity() {
        return gravity;
    }
}
