/*
 * Binds OrderLogisticsActivity's text views, photo list, phone icon and the two info rows by id,
 * checking each view's type, and stores them in the activity's fields. The phone icon is looked up
 * once and serves both as the mIvMobile field and as the source of mobileClick taps. unbind
 * reverses this by clearing every field and the click listener.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class OrderLogisticsActivity_ViewBinding implements Unbinder {
  private OrderLogisticsActivity target;

  private View ivMobile;

  public OrderLogisticsActivity_ViewBinding(OrderLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderLogisticsActivity_ViewBinding(final OrderLogisticsActivity target, View source) {
    this.target = target;

    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'mTvCar'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    View view;
    // The description string names both the field and the method, so a missing iv_mobile view is
    // reported for both uses.
    view = Utils.findRequiredView(source, R.id.iv_mobile, "field 'mIvMobile' and method 'mobileClick'");
    // The same view is cast to ImageView for the field, and the untyped reference is kept for
    // removing the listener later.
    target.mIvMobile = Utils.castView(view, R.id.iv_mobile, "field 'mIvMobile'", ImageView.class);
    ivMobile = view;
    // Debounced listener that drops rapid repeat taps and calls mobileClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mobileClick();
      }
    });
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    target.mLlCar = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'mLlCar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderLogisticsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared first, so a second unbind throws instead of running twice.
    this.target = null;

    target.mTvTime = null;
    target.mTvCar = null;
    target.mRecycler = null;
    target.mTvName = null;
    target.mTvMobile = null;
    target.mIvMobile = null;
    target.mLlName = null;
    target.mLlCar = null;

    // Removing the listener stops the icon from keeping the activity reachable through the
    // anonymous listener, which captures target.
    ivMobile.setOnClickListener(null);
    ivMobile = null;
  }
}
