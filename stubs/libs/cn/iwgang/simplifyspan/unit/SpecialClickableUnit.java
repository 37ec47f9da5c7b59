/*
 * Stand-in for simplifyspan (cn.iwgang.simplifyspan.unit.SpecialClickableUnit).
 * A small stand-in written for this project: only the members the app calls.
 */
package cn.iwgang.simplifyspan.unit;

import android.widget.TextView;

import cn.iwgang.simplifyspan.other.OnClickableSpanListener;

/**
 * Makes a SpecialTextUnit clickable in the given TextView; taps go to the listener.
 */
public class SpecialClickableUnit {

    private final TextView curTextView;
    private final OnClickableSpanListener mOnClickListener;
    private Object tag;

    public SpecialClickableUnit(TextView curTextView, OnClickableSpanListener onClickListener) {
        this.curTextView = curTextView;
        this.mOnClickListener = onClickListener;
    }

    public SpecialClickableUnit setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }

    public TextView getCurTextView() {
        return curTextView;
    }

    public OnClickableSpanListener getOnClickListener() {
        return mOnClickListener;
    }
}
