/*
 * Stand-in for simplifyspan (cn.iwgang.simplifyspan.SimplifySpanBuild).
 * A small stand-in written for this project: only the members the app calls.
 */
package cn.iwgang.simplifyspan;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.iwgang.simplifyspan.customspan.CustomClickableSpan;
import cn.iwgang.simplifyspan.customspan.CustomLabelSpan;
import cn.iwgang.simplifyspan.unit.SpecialClickableUnit;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

/**
 * Builds styled text piece by piece: plain text, coloured (and sized, clickable) text units, and
 * labels. A clickable unit makes its TextView follow links, so taps reach the listener.
 */
public class SimplifySpanBuild {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public SimplifySpanBuild() {
    }

    public SimplifySpanBuild(String text) {
        append(text);
    }

    /**
     * Plain text; null or empty adds nothing.
     */
    public SimplifySpanBuild append(String text) {
        if (!TextUtils.isEmpty(text)) {
            mBuilder.append(text);
        }
        return this;
    }

    public SimplifySpanBuild append(SpecialTextUnit unit) {
        String text = unit.getText();
        if (TextUtils.isEmpty(text)) {
            return this;
        }
        int start = mBuilder.length();
        mBuilder.append(text);
        int end = mBuilder.length();
        mBuilder.setSpan(new ForegroundColorSpan(unit.getTextColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (unit.getTextSize() > 0) {
            mBuilder.setSpan(new AbsoluteSizeSpan((int) unit.getTextSize(), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        SpecialClickableUnit clickableUnit = unit.getSpecialClickableUnit();
        if (clickableUnit != null) {
            mBuilder.setSpan(new CustomClickableSpan(clickableUnit, unit.getTextColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView textView = clickableUnit.getCurTextView();
            if (textView != null && !(textView.getMovementMethod() instanceof LinkMovementMethod)) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                textView.setHighlightColor(Color.TRANSPARENT);
            }
        }
        return this;
    }

    public SimplifySpanBuild append(SpecialLabelUnit unit) {
        int start = mBuilder.length();
        // The label text stays in the string (a space if empty); the span draws it as the label.
        mBuilder.append(TextUtils.isEmpty(unit.getText()) ? " " : unit.getText());
        mBuilder.setSpan(new CustomLabelSpan(unit), start, mBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder build() {
        return mBuilder;
    }
}
