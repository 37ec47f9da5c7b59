/*
 * Stand-in for simplifyspan (cn.iwgang.simplifyspan.other.OnClickableSpanListener).
 * A small stand-in written for this project.
 */
package cn.iwgang.simplifyspan.other;

import android.widget.TextView;

import cn.iwgang.simplifyspan.customspan.CustomClickableSpan;

public interface OnClickableSpanListener {
    /**
     * @param customClickableSpan the tapped span; getTag() gives the SpecialClickableUnit's tag
     */
    void onClick(TextView tv, CustomClickableSpan customClickableSpan);
}
