/*
 * Slides one view in from its parent's right edge and back out, taking 300 ms each way, and sets
 * the view's visibility to match.
 */
package com.jalriria.tiannong.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 屏幕左右滑动显示隐藏
 */
public class HiddenAnimUtils {

    private View hideView;
    private TranslateAnimation animation;

    public static HiddenAnimUtils newInstance(Context context, View hideView) {
        return new HiddenAnimUtils(context, hideView);
    }

    private HiddenAnimUtils(Context context, View hideView) {
        this.hideView = hideView;
    }

    //显示动画效果
    public void ShowAnimation() {
        // An already visible view is left alone, so repeated calls do not restart the slide.
        if(hideView.getVisibility() == View.VISIBLE){
            return;
        }

        // An x of 1.0 relative to the parent starts the view one parent-width to the right, and
        // 0.0 ends it at its laid-out place. The y values stay 0, so the move is only horizontal.
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        hideView.startAnimation(animation);
        hideView.setVisibility(View.VISIBLE);
    }

    //隐藏动画效果
    public void HiddenAnimation() {
        // Only GONE counts as hidden here, so an INVISIBLE view still plays the slide-out.
        if(hideView.getVisibility() == View.GONE){
            return;
        }
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        animation.setDuration(300);
        animation.setFillAfter(true);
        hideView.startAnimation(animation);
        hideView.setVisibility(View.GONE);
    }

}
