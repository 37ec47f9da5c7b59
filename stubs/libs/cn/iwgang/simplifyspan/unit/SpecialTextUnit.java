/*
 * Stand-in for simplifyspan (cn.iwgang.simplifyspan.unit.SpecialTextUnit).
 * A small stand-in written for this project: only the members the app calls.
 */
package cn.iwgang.simplifyspan.unit;

/**
 * A piece of text with its own colour, optional size (dp) and optional click.
 */
public class SpecialTextUnit {

    private final String text;
    private final int textColor;
    private final float textSize;
    private SpecialClickableUnit specialClickableUnit;

    public SpecialTextUnit(String text, int textColor) {
        this(text, textColor, 0);
    }

    public SpecialTextUnit(String text, int textColor, float textSize) {
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    public SpecialTextUnit setClickableUnit(SpecialClickableUnit specialClickableUnit) {
        this.specialClickableUnit = specialClickableUnit;
        return this;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * 0 keeps the TextView's size.
     */
    public float getTextSize() {
        return textSize;
    }

    public SpecialClickableUnit getSpecialClickableUnit() {
        return specialClickableUnit;
    }
}
