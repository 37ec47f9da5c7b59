/*
 * Binds the submit screen's views by id into the activity's fields and wires the submit view's
 * click to submitClick. The click goes through ButterKnife's DebouncingOnClickListener, which
 * drops repeat clicks fired in quick succession, so one tap gives one submit. unbind clears every
 * field and the listener.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class OrderSubmitPriceActivity_ViewBinding implements Unbinder {
  private OrderSubmitPriceActivity target;

  /**
   * Kept only so unbind can detach the click listener from the submit view.
   */
  private View view7f09043b;

  public OrderSubmitPriceActivity_ViewBinding(OrderSubmitPriceActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderSubmitPriceActivity_ViewBinding(final OrderSubmitPriceActivity target,
          View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLlContract = Utils.findRequiredViewAsType(source, R.id.ll_contract, "field 'mLlContract'", LinearLayout.class);
    target.mLlContractOrange = Utils.findRequiredViewAsType(source, R.id.ll_contract_orange, "field 'mLlContractOrange'", LinearLayout.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    // A missing view throws at bind time; the description string names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submitClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    view7f09043b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderSubmitPriceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mLlContract = null;
    target.mLlContractOrange = null;
    target.mTitleView = null;
    target.mTvSubmit = null;

    view7f09043b.setOnClickListener(null);
    view7f09043b = null;
  }
}
