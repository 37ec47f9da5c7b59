/*
 * Binds OrderDetailFragment's view fields and its click handling with ButterKnife. The constructor
 * finds each view by id in source, checks its type and stores it on the target; thirteen of them
 * also get a debouncing listener that forwards to onViewClicked, and these views are kept in the
 * viewTv fields. unbind undoes all of this: it clears the fragment's fields and detaches the
 * listeners, and it may run only once.
 */
package com.jalriria.tiannong.ui.order.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

/**
 * @describe 订单详情
 */

public class OrderDetailFragment_ViewBinding implements Unbinder {

  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private OrderDetailFragment target;

  /**
   * Kept here because unbind clears the fragment's fields but must still reach these views to
   * remove their listeners.
   */
  private View viewTvCancel;
  private View viewTvLogistics;
  private View viewTvQuick;
  private View viewTvSee;
  private View viewTvPay;
  private View viewTvAff;
  private View viewTvEvaluate;
  private View viewTvGoPrice;
  private View viewTvNoPass;
  private View viewTvPass;
  private View viewTvReason;
  private View viewTvAfresh;
  private View viewTvApplyCancellation;

  public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the message of the exception ButterKnife throws when the
    // id is missing from source.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    // castView fails with that message when the view is not a TextView.
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    viewTvCancel = view;
    // The debouncing listener drops a click that comes before an earlier debounced click has
    // cleared, so a double tap sends a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics, "field 'mTvLogistics' and method 'onViewClicked'");
    target.mTvLogistics = Utils.castView(view, R.id.tv_logistics, "field 'mTvLogistics'", TextView.class);
    viewTvLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quick, "field 'mTvQuick' and method 'onViewClicked'");
    target.mTvQuick = Utils.castView(view, R.id.tv_quick, "field 'mTvQuick'", TextView.class);
    viewTvQuick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see, "field 'mTvSee' and method 'onViewClicked'");
    target.mTvSee = Utils.castView(view, R.id.tv_see, "field 'mTvSee'", TextView.class);
    viewTvSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(view, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aff, "field 'mTvAff' and method 'onViewClicked'");
    target.mTvAff = Utils.castView(view, R.id.tv_aff, "field 'mTvAff'", TextView.class);
    viewTvAff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate' and method 'onViewClicked'");
    target.mTvEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'mTvEvaluate'", TextView.class);
    viewTvEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_price, "field 'mTvGoPrice' and method 'onViewClicked'");
    target.mTvGoPrice = Utils.castView(view, R.id.tv_go_price, "field 'mTvGoPrice'", TextView.class);
    viewTvGoPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_pass, "field 'mTvNoPass' and method 'onViewClicked'");
    target.mTvNoPass = Utils.castView(view, R.id.tv_no_pass, "field 'mTvNoPass'", TextView.class);
    viewTvNoPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "field 'mTvPass' and method 'onViewClicked'");
    target.mTvPass = Utils.castView(view, R.id.tv_pass, "field 'mTvPass'", TextView.class);
    viewTvPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reason, "field 'mTvReason' and method 'onViewClicked'");
    target.mTvReason = Utils.castView(view, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    viewTvReason = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_afresh, "field 'mTvAfresh' and method 'onViewClicked'");
    target.mTvAfresh = Utils.castView(view, R.id.tv_afresh, "field 'mTvAfresh'", TextView.class);
    viewTvAfresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_cancellation, "field 'mTvApplyCancellation' and method 'onViewClicked'");
    target.mTvApplyCancellation = Utils.castView(view, R.id.tv_apply_cancellation, "field 'mTvApplyCancellation'", TextView.class);
    viewTvApplyCancellation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These five views take no clicks, so they are found and cast in one call and no view
    // reference is kept.
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mLlContractOrange = Utils.findRequiredViewAsType(source, R.id.ll_contract_orange, "field 'mLlContractOrange'", LinearLayout.class);
    target.mTvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'mTvContract'", TextView.class);
    target.mIvContract = Utils.findRequiredViewAsType(source, R.id.iv_contract, "field 'mIvContract'", ImageView.class);
    target.mTvForce = Utils.findRequiredViewAsType(source, R.id.tv_force, "field 'mTvForce'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target;
    // A second unbind fails here instead of running the null-outs again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding marks itself spent.
    this.target = null;

    target.mTvCancel = null;
    target.mTvLogistics = null;
    target.mTvQuick = null;
    target.mTvSee = null;
    target.mTvPay = null;
    target.mTvAff = null;
    target.mTvEvaluate = null;
    target.mTvGoPrice = null;
    target.mTvNoPass = null;
    target.mTvPass = null;
    target.mTvReason = null;
    target.mTvAfresh = null;
    target.mTvApplyCancellation = null;
    target.mTvPayTime = null;
    target.mLlContractOrange = null;
    target.mTvContract = null;
    target.mIvContract = null;
    target.mTvForce = null;

    // Listeners are removed so views that outlive the binding no longer call back into the
    // fragment.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvLogistics.setOnClickListener(null);
    viewTvLogistics = null;
    viewTvQuick.setOnClickListener(null);
    viewTvQuick = null;
    viewTvSee.setOnClickListener(null);
    viewTvSee = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvAff.setOnClickListener(null);
    viewTvAff = null;
    viewTvEvaluate.setOnClickListener(null);
    viewTvEvaluate = null;
    viewTvGoPrice.setOnClickListener(null);
    viewTvGoPrice = null;
    viewTvNoPass.setOnClickListener(null);
    viewTvNoPass = null;
    viewTvPass.setOnClickListener(null);
    viewTvPass = null;
    viewTvReason.setOnClickListener(null);
    viewTvReason = null;
    viewTvAfresh.setOnClickListener(null);
    viewTvAfresh = null;
    viewTvApplyCancellation.setOnClickListener(null);
    viewTvApplyCancellation = null;
  }
}
