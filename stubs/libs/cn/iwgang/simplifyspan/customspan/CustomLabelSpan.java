/*
 * Stand-in for simplifyspan (cn.iwgang.simplifyspan.customspan.CustomLabelSpan).
 * A small stand-in written for this project.
 */
package cn.iwgang.simplifyspan.customspan;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

/**
 * Draws a SpecialLabelUnit: its text on a rounded box, padded, placed by its gravity.
 */
public class CustomLabelSpan extends ReplacementSpan {

    private final SpecialLabelUnit mUnit;
    private final String mText;

    public CustomLabelSpan(SpecialLabelUnit unit) {
        mUnit = unit;
        mText = unit.getText() == null ? "" : unit.getText();
    }

    private Paint labelPaint(Paint paint) {
        Paint labelPaint = new Paint(paint);
        labelPaint.setTextSize(mUnit.getLabelTextSize());
        return labelPaint;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Paint labelPaint = labelPaint(paint);
        return Math.round(labelPaint.measureText(mText)) + mUnit.getPaddingLeft() + mUnit.getPaddingRight();
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Paint labelPaint = labelPaint(paint);
        Paint.FontMetrics labelMetrics = labelPaint.getFontMetrics();
        float boxHeight = labelMetrics.descent - labelMetrics.ascent + mUnit.getPaddingTop() + mUnit.getPaddingBottom();
        float boxWidth = labelPaint.measureText(mText) + mUnit.getPaddingLeft() + mUnit.getPaddingRight();
        float boxTop;
        if (mUnit.getGravity() == 1) {
            boxTop = top;
        } else if (mUnit.getGravity() == 3) {
            boxTop = bottom - boxHeight;
        } else {
            boxTop = top + (bottom - top - boxHeight) / 2;
        }
        RectF box = new RectF(x, boxTop, x + boxWidth, boxTop + boxHeight);

        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(mUnit.getLabelBgColor());
        bgPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(box, mUnit.getLabelBgRadius(), mUnit.getLabelBgRadius(), bgPaint);

        labelPaint.setColor(mUnit.getLabelTextColor());
        canvas.drawText(mText, x + mUnit.getPaddingLeft(), boxTop + mUnit.getPaddingTop() - labelMetrics.ascent, labelPaint);
    }
}
