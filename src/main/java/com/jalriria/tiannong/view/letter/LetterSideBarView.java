/*
 * Splits the padded height into 27 equal rows, one per letter, and draws each letter centred in
 * its row. onTouchEvent maps the touch y to a row, highlights that row in bold selected colour
 * over a tinted background, and calls the listener. mTouchIndex is shared by touch handling and
 * drawing: it drives the highlight and suppresses repeat reports of the same letter.
 */
package com.jalriria.tiannong.view.letter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.jalriria.tiannong.R;

/**
 * 字母索引栏
 * A vertical "A".."Z", "#" bar. While touched it reports the letter under the finger each time that
 * letter changes, and on release reports the letter there with touchable false.
 */
public class LetterSideBarView extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mColorNormal;
    private final int mColorSelected;
    private SideBarTouchListener mListener;
    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int mTouchIndex = -1;

    public LetterSideBarView(Context context) {
        this(context, null);
    }

    public LetterSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mColorNormal = getResources().getColor(R.color.ui_text_color_gray);
        mColorSelected = getResources().getColor(R.color.def_orange);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setOnSideBarTouchListener(SideBarTouchListener listener) {
        mListener = listener;
    }

    private float getItemHeight() {
        // For example, a 540 px height with no padding gives 20 px rows.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Centres text vertically in its row: ascent is negative, so subtracting the mean of
        // ascent and descent moves the baseline down by about half the glyph height.
        float baseOffset = itemHeight / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mTouchIndex ? mColorSelected : mColorNormal);
            mPaint.setFakeBoldText(i == mTouchIndex);
            canvas.drawText(LETTERS[i], x, getPaddingTop() + itemHeight * i + baseOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Truncation picks the row; the clamp makes a finger dragged above or below the bar report
        // "A" or "#".
        int index = (int) ((event.getY() - getPaddingTop()) / getItemHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (getParent() != null) {
                    // Keeps a scrolling parent from intercepting the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Only a change of row redraws and reports, so a drag fires once per letter, not
                // once per move event.
                if (index != mTouchIndex) {
                    mTouchIndex = index;
                    setBackgroundColor(getResources().getColor(R.color.side_bar_touch_bg));
                    invalidate();
                    if (mListener != null) {
                        mListener.onTouch(LETTERS[index], true);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchIndex = -1;
                // Colour 0 is fully transparent, removing the touch tint.
                setBackgroundColor(0);
                invalidate();
                if (mListener != null) {
                    // Release reports the letter at the release point, even if it was just
                    // reported while down.
                    mListener.onTouch(LETTERS[index], false);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
