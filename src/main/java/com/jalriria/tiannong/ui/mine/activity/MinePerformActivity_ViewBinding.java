/*
 * Assigns MinePerformActivity's tab layout and pager fields from the given view tree, with the
 * one-argument constructor searching the activity's decor view; unbind nulls both fields again.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalriria.tiannong.R;

/**
 * Binds the tabs and the pager of MinePerformActivity. unbind may be called only once.
 */
public class MinePerformActivity_ViewBinding implements Unbinder {
  private MinePerformActivity target;

  @UiThread
  public MinePerformActivity_ViewBinding(MinePerformActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinePerformActivity_ViewBinding(MinePerformActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so a layout missing
    // either view fails when binding.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinePerformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call stops at the check above.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
