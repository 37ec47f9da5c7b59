/*
 * Binds CropActivity's tab strip, pager and content frame fields to views under a source view.
 * Clicks on the close icon and OK button go to closeClick and okClicked through debouncing
 * listeners. unbind clears both the fields and the listeners, and may run only once.
 */
package com.jalriria.tiannong.ui.login.pop;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.longsh.longshlibrary.PagerSlidingTabStrip;
import com.jalriria.tiannong.R;

public class CropActivity_ViewBinding implements Unbinder {
    private CropActivity target;
    private View view7f090172;
    private View view7f0903fb;

    public CropActivity_ViewBinding(CropActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CropActivity_ViewBinding(final CropActivity target, View source) {
        this.target = target;

        View view;
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", PagerSlidingTabStrip.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeClick'");
        view7f090172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
        view7f0903fb = Utils.findRequiredView(source, R.id.tv_ok, "method 'okClicked'");
        view7f0903fb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CropActivity target = this.target;
        // target is cleared right after this check, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabs = null;
        target.mViewPager = null;
        target.mFlContent = null;

        // Detaching listeners drops the views' references to listeners that hold the activity.
        view7f090172.setOnClickListener(null);
        view7f090172 = null;
        view7f0903fb.setOnClickListener(null);
        view7f0903fb = null;
    }
}
