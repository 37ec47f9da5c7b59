/*
 * Lays out a square pie in the left half of the padded, gap-inset area, with the legend to its
 * right; both are vertically centred. Slices are drawn as filled arcs from -90 degrees in list
 * order, then a white circle 30% of the diameter covers the centre to make a ring. Each bean's
 * getAngle is treated as a percent: times 3.6 for degrees, and printed with a percent sign in the
 * legend.
 */
package com.jalriria.tiannong.view.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.jalriria.tiannong.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 饼图
 * A donut on the left, starting at 12 o'clock and going clockwise, and a legend on the right: one
 * row per slice with its colour, label and percent.
 */
public class PieChart extends View {

    private final List<PieChartBean> mList = new ArrayList<>();
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mPieRect = new RectF();
    /**
     * 12 dp inset around the content; doubled, it also separates the pie from the legend.
     */
    private final float mGap;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = dp(12);
        mHolePaint.setColor(getResources().getColor(R.color.white));
        mTextPaint.setColor(getResources().getColor(R.color.ui_text_color_black));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * Replaces the slices and redraws. Each bean's angle is its percent of the whole.
     */
    public void setDate(List<PieChartBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mList.isEmpty()) {
            return;
        }
        float left = getPaddingLeft() + mGap;
        float top = getPaddingTop() + mGap;
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - mGap * 2;
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - mGap * 2;
        // The pie takes at most half the width: height 200 and width 300 give a diameter of 150.
        float diameter = Math.min(height, width / 2f);
        // A view too small for any pie draws nothing, legend included.
        if (diameter <= 0) {
            return;
        }
        float pieTop = top + (height - diameter) / 2f;
        mPieRect.set(left, pieTop, left + diameter, pieTop + diameter);

        // In canvas angles -90 is 12 o'clock and positive sweeps go clockwise.
        float start = -90;
        for (int i = 0; i < mList.size(); i++) {
            PieChartBean bean = mList.get(i);
            // the last slice closes the circle so rounding leaves no gap
            float sweep = i == mList.size() - 1 ? 270 - start : bean.getAngle() * 3.6f;
            mSlicePaint.setColor(bean.getColor());
            // For 30 and 70 percent, the first slice sweeps 108 from -90 to 18, and the last
            // sweeps 270 - 18 = 252, ending at 360 total.
            canvas.drawArc(mPieRect, start, sweep, true, mSlicePaint);
            start += sweep;
        }
        // Drawn after the slices, so it covers their inner part and leaves a ring.
        canvas.drawCircle(mPieRect.centerX(), mPieRect.centerY(), diameter * 0.3f, mHolePaint);

        // legend
        float legendLeft = mPieRect.right + mGap * 2;
        // Each row is 1.8 times the text size, but at least 18 dp.
        float rowHeight = Math.max(mTextPaint.getTextSize() * 1.8f, dp(18));
        // Centres the rows; when they are taller than the area, the max with 0 pins them to the
        // top and they run past the bottom.
        float legendTop = top + Math.max(0, (height - rowHeight * mList.size()) / 2f);
        float square = mTextPaint.getTextSize() * 0.8f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        for (int i = 0; i < mList.size(); i++) {
            PieChartBean bean = mList.get(i);
            float cy = legendTop + rowHeight * i + rowHeight / 2f;
            mSlicePaint.setColor(bean.getColor());
            canvas.drawRect(legendLeft, cy - square / 2f, legendLeft + square, cy + square / 2f, mSlicePaint);
            String text = String.format(Locale.getDefault(), "%s  %s%%", bean.getLabel(), formatPercent(bean.getAngle()));
            // Subtracting the mean of ascent and descent centres the text on the colour square's
            // centre line cy.
            canvas.drawText(text, legendLeft + square + dp(6), cy - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    private String formatPercent(float percent) {
        // Whole values print without decimals: 25.0 gives "25", while 12.34 gives "12.3".
        if (percent == Math.round(percent)) {
            return String.valueOf(Math.round(percent));
        }
        return String.format(Locale.getDefault(), "%.1f", percent);
    }
}
