/*
 * Stand-in for simplifyspan (cn.iwgang.simplifyspan.customspan.CustomClickableSpan).
 * A small stand-in written for this project: only the members the app calls.
 */
package cn.iwgang.simplifyspan.customspan;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;

/**
 * Clickable text in the unit's colour, not underlined; a tap calls the unit's listener.
 */
public class CustomClickableSpan extends ClickableSpan {

    private final SpecialClickableUnit mSpecialClickableUnit;
    private final int mTextColor;

    public CustomClickableSpan(SpecialClickableUnit specialClickableUnit, int textColor) {
        mSpecialClickableUnit = specialClickableUnit;
        mTextColor = textColor;
    }

    public Object getTag() {
        return mSpecialClickableUnit.getTag();
    }

    @Override
    public void onClick(@NonNull View widget) {
        if (mSpecialClickableUnit.getOnClickListener() != null) {
            mSpecialClickableUnit.getOnClickListener().onClick((TextView) widget, this);
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mTextColor);
        ds.setUnderlineText(false);
    }
}
