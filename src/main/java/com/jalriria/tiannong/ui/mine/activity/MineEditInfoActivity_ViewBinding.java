/*
 * Assigns the seven layout views that MineEditInfoActivity reads to its annotated fields, and
 * clears them on unbind. Every lookup is required, so a layout missing one of these ids, or
 * holding a different view type, fails at bind time instead of leaving a null field. No click
 * listeners are installed, so unlike click-bound screens there are no stored views to detach. The
 * one-argument constructor searches the window's decor view, and unbind may run only once.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class MineEditInfoActivity_ViewBinding implements Unbinder {
  private MineEditInfoActivity target;

  public MineEditInfoActivity_ViewBinding(MineEditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineEditInfoActivity_ViewBinding(MineEditInfoActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineEditInfoActivity target = this.target;
    // A repeated unbind is rejected here, since target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTvStatus = null;
    target.mTvReason = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFlContent = null;
    target.mLlContent = null;
  }
}
