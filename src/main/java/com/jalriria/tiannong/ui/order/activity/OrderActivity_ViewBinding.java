/*
 * Links OrderActivity's search bar, tab layout and pager to its fields, and sends clicks on the
 * search bar and back icon to queryClick and backClick. unbind clears the fields and removes both
 * listeners, and it throws if called a second time. The one-argument constructor searches from the
 * activity window's decor view.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.base.view.SearchView;
import com.jalriria.tiannong.R;

public class OrderActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes any later unbind fail.
     */
    private OrderActivity target;

    private View view2131296915;
    private View view2131296617;

    public OrderActivity_ViewBinding(OrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OrderActivity_ViewBinding(final OrderActivity target, View source) {
        this.target = target;

        View view;
        // query is both a field and a click target, so one lookup feeds the cast and the listener.
        view = Utils.findRequiredView(source, R.id.query, "field 'mQuery' and method 'queryClick'");
        target.mQuery = Utils.castView(view, R.id.query, "field 'mQuery'", SearchView.class);
        view2131296915 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.queryClick();
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        // iv_back has no field; its view is kept only so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        view2131296617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        OrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuery = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Listeners are removed so the views no longer refer back to the activity.
        view2131296915.setOnClickListener(null);
        view2131296915 = null;
        view2131296617.setOnClickListener(null);
        view2131296617 = null;
    }
}
