/*
 * Binds MineCollectActivity's tab layout, pager and manage label to views in its layout, and
 * attaches click handlers that call manageClick and backClick. The single-argument constructor
 * uses the activity window's decor view as the lookup root. Every lookup is required, so a missing
 * id fails during binding rather than later. unbind clears the fields and detaches the listeners,
 * and it may run only once.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.jalriria.tiannong.R;

public class MineCollectActivity_ViewBinding implements Unbinder {
  private MineCollectActivity target;

  /**
   * Holds the manage view so that unbind can remove its listener.
   */
  private View view7f0903df;

  /**
   * Holds the back view, which is bound only for its click and not stored on the activity.
   */
  private View view7f090169;

  @UiThread
  public MineCollectActivity_ViewBinding(MineCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // A single lookup supplies both the mTvManage field and the click target.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'mTvManage' and method 'manageClick'");
    target.mTvManage = Utils.castView(view, R.id.tv_manage, "field 'mTvManage'", TextView.class);
    view7f0903df = view;
    // The debouncing listener filters rapid repeat clicks before calling manageClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    view7f090169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTvManage = null;

    view7f0903df.setOnClickListener(null);
    view7f0903df = null;
    view7f090169.setOnClickListener(null);
    view7f090169 = null;
  }
}
