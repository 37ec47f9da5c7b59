/*
 * Binds the goods-picking screen's search view, count label, tab layout, view pager and anchor
 * view into the activity's fields. The search view's clicks go to queryClick, and the count label
 * and back icon both go to onViewClicked, which tells them apart by the clicked view's id. Every
 * listener is debounced. The views that hold listeners are kept in fields so unbind can detach
 * them, and unbind works only once.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.base.view.SearchView;
import com.jalriria.tiannong.R;

public class OrderPlaceGoodActivity_ViewBinding implements Unbinder {
  private OrderPlaceGoodActivity target;

  private View mQueryView;

  private View mTvNumberView;

  private View mBackView;

  @UiThread
  public OrderPlaceGoodActivity_ViewBinding(OrderPlaceGoodActivity target) {
    // Searches the whole window's decor view for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPlaceGoodActivity_ViewBinding(final OrderPlaceGoodActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, and the cast fails if the view is
    // not a SearchView.
    view = Utils.findRequiredView(source, R.id.query, "field 'mQuery' and method 'queryClick'");
    target.mQuery = Utils.castView(view, R.id.query, "field 'mQuery'", SearchView.class);
    mQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'mTvNumber' and method 'onViewClicked'");
    target.mTvNumber = Utils.castView(view, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    mTvNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", XTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // mView is a plain View, so no cast is needed; the activity uses it as the popup anchor.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    // The back icon has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPlaceGoodActivity target = this.target;
    // Throws if the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuery = null;
    target.mTvNumber = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mView = null;

    mQueryView.setOnClickListener(null);
    mQueryView = null;
    mTvNumberView.setOnClickListener(null);
    mTvNumberView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
