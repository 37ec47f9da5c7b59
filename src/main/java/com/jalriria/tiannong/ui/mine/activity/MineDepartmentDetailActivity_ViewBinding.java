/*
 * Binds the tab layout, pager and title view of MineDepartmentDetailActivity from its layout,
 * using the window's decor view when no root is given. This screen binds no click handlers, so
 * unbind only clears the three fields.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class MineDepartmentDetailActivity_ViewBinding implements Unbinder {
  private MineDepartmentDetailActivity target;

  @UiThread
  public MineDepartmentDetailActivity_ViewBinding(MineDepartmentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDepartmentDetailActivity_ViewBinding(MineDepartmentDetailActivity target,
      View source) {
    // Every lookup is required, so an id missing from the layout fails at bind time.
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDepartmentDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTitleView = null;
  }
}
