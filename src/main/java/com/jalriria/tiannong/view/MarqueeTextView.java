/*
 * Cycles a list of lines through a TextSwitcher, one at a time, on a main-thread Handler timer.
 * setTextArraysAndClickListener resets the list and index, shows the first line without animation,
 * then startFlipping schedules mFlipRunnable. That runnable advances the index, animates to the
 * next line and reposts itself. The timer only runs while the view is attached and holds more than
 * one line. Every start first removes pending posts, so only one chain of posts is ever live.
 */
package com.jalriria.tiannong.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jalriria.tiannong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滚动的单行新闻
 * Shows one line at a time and flips upwards to the next one every FLIP_INTERVAL ms, wrapping
 * around at the end. A tap reports the index of the line being shown.
 */
public class MarqueeTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private static final long FLIP_INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;

    /**
     * Bound to the main looper so the runnable runs on the UI thread, where setText on the
     * switcher is allowed.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mTexts = new ArrayList<>();
    private MarqueeTextViewClickListener mListener;
    /**
     * Index in mTexts of the line shown now.
     */
    private int mIndex;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; a list set before attach
     * waits for attach to start the timer.
     */
    private boolean mAttached;

    private final Runnable mFlipRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTexts.size() > 1) {
                // Wraps around: with 3 lines, index 2 becomes (2 + 1) % 3 = 0.
                mIndex = (mIndex + 1) % mTexts.size();
                setText(mTexts.get(mIndex));
                // The runnable reposts itself, so it loops until removed, or until it runs with
                // one line or fewer and is not reposted.
                mHandler.postDelayed(this, FLIP_INTERVAL);
            }
        }
    };

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before any setText, since the switcher builds its two child
        // TextViews from makeView.
        setFactory(this);
        // The incoming line starts one own height below (fraction 1) and slides to 0, while the
        // outgoing one slides from 0 to -1, so lines move upward.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(14);
        textView.setTextColor(getResources().getColor(R.color.ui_text_color_black));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound check covers an empty list, where mIndex 0 is not below size 0.
                if (mListener != null && mIndex < mTexts.size()) {
                    mListener.onClick(v, mIndex);
                }
            }
        });
        return textView;
    }

    /**
     * Replaces the lines, shows the first one at once and restarts the flipping. An empty list
     * clears the text.
     */
    public void setTextArraysAndClickListener(List<String> texts, MarqueeTextViewClickListener listener) {
        // Removed before the list changes so a pending flip cannot use an index meant for the old
        // list.
        mHandler.removeCallbacks(mFlipRunnable);
        mTexts.clear();
        if (texts != null) {
            mTexts.addAll(texts);
        }
        mListener = listener;
        mIndex = 0;
        // setCurrentText swaps the text without the slide animation that setText plays.
        setCurrentText(mTexts.isEmpty() ? "" : mTexts.get(0));
        startFlipping();
    }

    /**
     * Stops the timer; the line shown stays.
     */
    public void releaseResources() {
        mHandler.removeCallbacks(mFlipRunnable);
    }

    private void startFlipping() {
        // Removing first keeps at most one pending post when this is called repeatedly.
        mHandler.removeCallbacks(mFlipRunnable);
        if (mAttached && mTexts.size() > 1) {
            mHandler.postDelayed(mFlipRunnable, FLIP_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        startFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        mAttached = false;
        // Stops the timer after detach; a later attach restarts it from the current mIndex.
        mHandler.removeCallbacks(mFlipRunnable);
        super.onDetachedFromWindow();
    }
}
