/*
 * Binds MsgFragment's tab layout, pager and edit button from the inflated view and routes
 * debounced taps on the button to editClick; unbind clears those fields and the listener.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalriria.tiannong.R;

/**
 * Binds the tabs, the pager and the edit button of MsgFragment. unbind may be called only once.
 */
public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  private View tvEditView;

  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the view is missing
    // or is of another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'editClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    // Kept so unbind can detach the listener.
    tvEditView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap calls editClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
  }

  @Override
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvEdit = null;

    // Dropping the listener breaks its link to the captured fragment, so the view no longer keeps
    // the fragment reachable.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
