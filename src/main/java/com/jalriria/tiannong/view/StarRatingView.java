/*
 * Draws five stars from one shared Path, rebuilt each draw at the size the view allows. Each star
 * is filled fully, by its left half or not at all, depending on mRate. Touch events turn the x
 * position into a half-star count through updateRate, which redraws and calls the listener only
 * when the value changes. setRate changes the value without calling the listener.
 */
package com.jalriria.tiannong.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalriria.tiannong.R;

/**
 * 星级评分
 * Five stars, rated in half-star units: rate 0..10, 10 (the default) is five full stars. A touch or
 * drag sets the rate to the half-star under the finger (at least 1) and reports every change.
 */
public class StarRatingView extends View {

    private static final int STAR_COUNT = 5;
    private static final int MAX_RATE = STAR_COUNT * 2;

    private final Paint mPaintOn = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintOff = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private int mRate = MAX_RATE;
    private OnRateChangeListener mListener;

    public StarRatingView(Context context) {
        this(context, null);
    }

    public StarRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaintOn.setColor(getResources().getColor(R.color.star_on));
        mPaintOff.setColor(getResources().getColor(R.color.star_off));
    }

    /**
     * Sets the rate (half stars, clamped to 0..10) without calling the listener.
     */
    public void setRate(int rate) {
        // Clamped, for example setRate(12) gives 10 and setRate(-3) gives 0.
        mRate = Math.max(0, Math.min(MAX_RATE, rate));
        invalidate();
    }

    public void setOnRateChangeListener(OnRateChangeListener listener) {
        mListener = listener;
    }

    /**
     * Width of one star's cell; the stars fill the width, each at most as tall as the view.
     */
    private float getCellWidth() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        // At least 1 so updateRate never divides by zero before layout; a 200 px width with no
        // padding gives 40.
        return Math.max(1f, w / (float) STAR_COUNT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getCellWidth();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The 0.9 leaves a margin; a cell of 40 and height of 30 give a star 27 across.
        float size = Math.min(cell, h) * 0.9f;
        float cy = getPaddingTop() + h / 2f;
        buildStar(size / 2f);
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            int save = canvas.save();
            canvas.translate(cx, cy);
            // The off-colour star is drawn under every star, so a half star shows it on the right.
            canvas.drawPath(mStarPath, mPaintOff);
            // Half-stars left for star i: with rate 7, star 3 gets 1 (half) and star 4 gets -1
            // (empty).
            int fill = mRate - i * 2;
            if (fill >= 2) {
                canvas.drawPath(mStarPath, mPaintOn);
            } else if (fill == 1) {
                // left half only
                canvas.clipRect(-size / 2f, -size / 2f, 0, size / 2f);
                canvas.drawPath(mStarPath, mPaintOn);
            }
            // Undoes both the translate and any half-star clip before the next star.
            canvas.restoreToCount(save);
        }
    }

    /**
     * A five-pointed star centred on (0, 0) with outer radius r.
     */
    private void buildStar(float r) {
        mStarPath.reset();
        float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart, alternating outer and inner (0.4 r) radius; the -90
            // degree offset puts the first point straight up.
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = (float) (radius * Math.cos(angle));
            float y = (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over a horizontal drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                updateRate(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                updateRate(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                updateRate(event.getX());
                // Lets accessibility and click listeners see the tap once the rate is set.
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps whatever rate the drag last set.
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void updateRate(float x) {
        float halfCell = getCellWidth() / 2f;
        // Half-cells from the left padding, rounded up: with a cell of 40, x = 45 gives ceil(2.25)
        // = 3, one and a half stars. A touch at x = 0 gives 0, clamped to 1, so touching never
        // yields zero.
        int rate = (int) Math.ceil((x - getPaddingLeft()) / halfCell);
        rate = Math.max(1, Math.min(MAX_RATE, rate));
        // An unchanged rate causes no redraw and no callback, so a drag reports each value once.
        if (rate != mRate) {
            mRate = rate;
            invalidate();
            if (mListener != null) {
                mListener.onRateChange(rate);
            }
        }
    }

    public interface OnRateChangeListener {
        void onRateChange(int rate);
    }
}
