/*
 * Stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), which no registry serves: a small
 * stand-in written for this project, holding only what the app uses with LineChart.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Draws its data sets as lines with round points over a grid, the x labels on the chosen side, the
 * y labels on each enabled y axis, and the legend and description under the chart. A tap selects
 * the nearest point (tapping it again clears the selection) and reports it to the listener. It
 * never zooms or scrolls.
 */
public class LineChart extends View {

    /**
     * Draws MPAndroidChart-style line charts as one plain View, not as a subclass of the library's
     * Chart classes with their separate renderer objects. Both onDraw and selectAt call prepare()
     * first, which works out the value ranges and the plotting rectangle (mContent) again for the
     * current data and size; pixelX and pixelY then map values into that rectangle. Unlike
     * MPAndroidChart, where a line chart can be dragged and pinch-zoomed by default, this view has
     * a fixed viewport that always shows the whole data range.
     */
    private static final String NO_DATA_TEXT = "No chart data available.";

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Description mDescription = new Description();
    private LineData mData;
    private Highlight mHighlight;
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mDrawBorders = false;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint();
    private final Paint mAxisPaint = new Paint();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    /**
     * Laid out by prepare(): the plotting area and the value ranges shown in it.
     */
    private final RectF mContent = new RectF();
    private float mXMin, mXMax, mYMin, mYMax, mYStep;
    /**
     * The first and last points sit this far inside the plotting area, so they are drawn whole.
     */
    private final float mPointInset;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTextPaint.setTextSize(dp(10));
        mTextPaint.setColor(Color.BLACK);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.rgb(220, 220, 220));
        mGridPaint.setStrokeWidth(1);
        mAxisPaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setColor(Color.GRAY);
        mAxisPaint.setStrokeWidth(dp(1));
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(dp(1.5f));
        mFillPaint.setStyle(Paint.Style.FILL);
        mPointInset = dp(4);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                performClick();
                selectAt(e.getX(), e.getY());
                return true;
            }
        });
    }

    /**
     * This chart never zooms, so scaling is off whatever is set here.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    /**
     * Draws a frame around the plotting area.
     */
    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
        invalidate();
    }

    /**
     * Replaces the data and clears the selection.
     */
    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only single taps are detected here, and each one goes to selectAt. MPAndroidChart's
        // touch listener also handles drag, pinch and double-tap zoom, but in this stub those
        // gestures do nothing.
        return mGestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!prepare()) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(NO_DATA_TEXT, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        mTextPaint.setColor(Color.BLACK);
        float lineHeight = lineHeight();
        float gap = dp(4);

        // y grid and labels
        int yCount = Math.round((mYMax - mYMin) / mYStep);
        for (int i = 0; i <= yCount; i++) {
            float value = mYMin + i * mYStep;
            float y = pixelY(value);
            if (mAxisLeft.isEnabled() || mAxisRight.isEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, mGridPaint);
            }
            float baseline = y + lineHeight / 2f - mTextPaint.descent();
            if (mAxisLeft.isEnabled()) {
                drawLabel(canvas, mAxisLeft, value, mContent.left - gap, baseline, Paint.Align.RIGHT);
            }
            if (mAxisRight.isEnabled()) {
                drawLabel(canvas, mAxisRight, value, mContent.right + gap, baseline, Paint.Align.LEFT);
            }
        }

        // x grid and labels
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float baseline = bottom ? mContent.bottom + gap - mTextPaint.ascent() : mContent.top - gap - mTextPaint.descent();
            int step = xLabelStep();
            for (float x = (float) Math.ceil(mXMin); x <= mXMax; x += step) {
                float px = pixelX(x);
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mGridPaint);
                drawLabel(canvas, mXAxis, x, px, baseline, Paint.Align.CENTER);
            }
            float axisY = bottom ? mContent.bottom : mContent.top;
            canvas.drawLine(mContent.left, axisY, mContent.right, axisY, mAxisPaint);
        }
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mAxisPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mAxisPaint);
        }
        if (mDrawBorders) {
            canvas.drawRect(mContent, mAxisPaint);
        }

        // lines and points
        List<LineDataSet> sets = mData.getDataSets();
        for (LineDataSet set : sets) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) path.moveTo(pixelX(e.getX()), pixelY(e.getY()));
                else path.lineTo(pixelX(e.getX()), pixelY(e.getY()));
            }
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(path, mLinePaint);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                mFillPaint.setColor(set.getColor());
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), dp(4), mFillPaint);
                mFillPaint.setColor(Color.WHITE);
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), dp(2), mFillPaint);
            }
        }

        // selected point
        if (mHighlight != null) {
            mLinePaint.setColor(Color.rgb(255, 187, 115));
            float hx = pixelX(mHighlight.getX());
            float hy = pixelY(mHighlight.getY());
            canvas.drawLine(hx, mContent.top, hx, mContent.bottom, mLinePaint);
            canvas.drawLine(mContent.left, hy, mContent.right, hy, mLinePaint);
        }

        // legend and description, on one line under everything
        float footerBaseline = getHeight() - getPaddingBottom() - dp(4) - mTextPaint.descent();
        if (mLegend.isEnabled()) {
            float x = getPaddingLeft() + dp(4);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (LineDataSet set : sets) {
                float box = dp(8);
                mFillPaint.setColor(set.getColor());
                float boxTop = footerBaseline - (lineHeight + box) / 2f + mTextPaint.descent();
                canvas.drawRect(x, boxTop, x + box, boxTop + box, mFillPaint);
                x += box + gap;
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x, footerBaseline, mTextPaint);
                x += mTextPaint.measureText(label) + dp(12);
            }
        }
        if (mDescription.isEnabled()) {
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(4), footerBaseline, mTextPaint);
        }
    }

    /**
     * Selects the point nearest in x to a tap (nearest in y among points at that x) and tells the
     * listener; tapping the selected point again clears the selection.
     */
    private void selectAt(float px, float py) {
        if (!prepare()) return;
        Entry best = null;
        int bestSet = -1;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        List<LineDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(pixelX(e.getX()) - px);
                float dy = Math.abs(pixelY(e.getY()) - py);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    best = e;
                    bestSet = s;
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        if (best == null) return;
        Highlight h = new Highlight(best.getX(), best.getY(), bestSet);
        if (h.equalTo(mHighlight)) {
            mHighlight = null;
            if (mSelectionListener != null) mSelectionListener.onNothingSelected();
        } else {
            mHighlight = h;
            if (mSelectionListener != null) mSelectionListener.onValueSelected(best, h);
        }
        invalidate();
    }

    /**
     * Works out the value ranges and the plotting area for the current size; false when there is
     * nothing to draw.
     */
    private boolean prepare() {
        if (mData == null || mData.getEntryCount() == 0) return false;
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        if (mXMax == mXMin) {
            mXMin -= 0.5f;
            mXMax += 0.5f;
        }
        // Only the left axis's fixed minimum is read, and the right axis labels the same values as
        // the left, so calling setAxisMinimum on getAxisRight() has no effect here. In
        // MPAndroidChart each y axis works out its own range.
        float yMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float yMax = Math.max(mData.getYMax(), yMin);
        if (yMax == yMin) yMax = yMin + 1;
        mYStep = niceStep((yMax - yMin) / 5f);
        mYMin = mAxisLeft.isAxisMinCustom() ? yMin : (float) (Math.floor(yMin / mYStep) * mYStep);
        mYMax = mYMin + (float) Math.ceil((yMax - mYMin) / mYStep) * mYStep;

        float gap = dp(4);
        float lineHeight = lineHeight();
        float yLabelWidth = 0;
        int yCount = Math.round((mYMax - mYMin) / mYStep);
        for (int i = 0; i <= yCount; i++) {
            String text = label(mAxisLeft, mYMin + i * mYStep);
            if (text != null) yLabelWidth = Math.max(yLabelWidth, mTextPaint.measureText(text));
        }
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        // Room for half of an x label beside the first and last points.
        float xLabelHalf = mXAxis.isEnabled() ? widestXLabel() / 2f - mPointInset : 0;
        float left = getPaddingLeft() + Math.max(gap + (mAxisLeft.isEnabled() ? yLabelWidth + gap : 0), xLabelHalf);
        float right = getWidth() - getPaddingRight() - Math.max(gap + (mAxisRight.isEnabled() ? yLabelWidth + gap : 0), xLabelHalf);
        float top = getPaddingTop() + lineHeight / 2f + gap + (mXAxis.isEnabled() && !xBottom ? lineHeight + gap : 0);
        float bottom = getHeight() - getPaddingBottom() - lineHeight / 2f - gap
                - (mXAxis.isEnabled() && xBottom ? lineHeight + gap : 0)
                - (mLegend.isEnabled() || mDescription.isEnabled() ? lineHeight + gap : 0);
        mContent.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
        return true;
    }

    private float pixelX(float x) {
        float width = mContent.width() - 2 * mPointInset;
        return mContent.left + mPointInset + (x - mXMin) / (mXMax - mXMin) * width;
    }

    private float pixelY(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    /**
     * Whole-number x positions are labelled, every step-th one so that the labels do not overlap.
     */
    private int xLabelStep() {
        int positions = (int) (Math.floor(mXMax) - Math.ceil(mXMin)) + 1;
        if (positions <= 1) return 1;
        float needed = positions * (widestXLabel() + dp(6));
        return Math.max(1, (int) Math.ceil(needed / mContent.width()));
    }

    private float widestXLabel() {
        float widest = 0;
        for (float x = (float) Math.ceil(mXMin); x <= mXMax; x++) {
            String text = label(mXAxis, x);
            if (text != null) widest = Math.max(widest, mTextPaint.measureText(text));
        }
        return widest;
    }

    private void drawLabel(Canvas canvas, AxisBase axis, float value, float x, float baseline, Paint.Align align) {
        String text = label(axis, value);
        if (text == null) return;
        mTextPaint.setTextAlign(align);
        canvas.drawText(text, x, baseline, mTextPaint);
    }

    /**
     * The axis formatter's text, or the value itself (whole numbers without decimals, others with
     * the decimals the y step needs).
     */
    private String label(AxisBase axis, float value) {
        IAxisValueFormatter formatter = axis.getValueFormatter();
        if (formatter != null) return formatter.getFormattedValue(value, axis);
        int digits = axis == mXAxis || mYStep >= 1 ? 0 : (int) Math.ceil(-Math.log10(mYStep));
        return new BigDecimal(value).setScale(digits, RoundingMode.HALF_UP).toPlainString();
    }

    private static float niceStep(float raw) {
        double base = Math.pow(10, Math.floor(Math.log10(raw)));
        double f = raw / base;
        double nice = f <= 1 ? 1 : f <= 2 ? 2 : f <= 5 ? 5 : 10;
        return (float) (nice * base);
    }

    private float lineHeight() {
        return mTextPaint.descent() - mTextPaint.ascent();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
