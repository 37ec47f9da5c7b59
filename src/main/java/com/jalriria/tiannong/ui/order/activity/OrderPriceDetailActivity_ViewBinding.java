/*
 * Links the fields of OrderPriceDetailActivity to their views under a root view and attaches click
 * handlers to the call and pay buttons. The constructor does all lookups at once. unbind undoes it
 * by nulling every field and detaching both listeners. unbind may run only once per binding.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class OrderPriceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is how a second unbind is detected.
   */
  private OrderPriceDetailActivity target;

  /**
   * Kept only so unbind can detach the call button's listener; payView serves the same purpose for
   * the pay button.
   */
  private View callMobileView;

  private View payView;

  /**
   * The activity form uses the window's decor view as the root for all lookups.
   */
  public OrderPriceDetailActivity_ViewBinding(OrderPriceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderPriceDetailActivity_ViewBinding(OrderPriceDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing or
    // the view has another type, so each layout must contain every id bound here.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRecyclerPeople = Utils.findRequiredViewAsType(source, R.id.recycler_people, "field 'mRecyclerPeople'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mLlNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'mLlNumber'", LinearLayout.class);
    target.mLlCommonTop = Utils.findRequiredViewAsType(source, R.id.ll_common_top, "field 'mLlCommonTop'", LinearLayout.class);
    target.mLlCommonPeople = Utils.findRequiredViewAsType(source, R.id.ll_common_people, "field 'mLlCommonPeople'", LinearLayout.class);
    target.mLlPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_pay_info, "field 'mLlPayInfo'", LinearLayout.class);
    target.tvSellName = Utils.findRequiredViewAsType(source, R.id.tv_sell_name, "field 'tvSellName'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tv_coupon_money, "field 'tvCouponMoney'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvShipAddress = Utils.findRequiredViewAsType(source, R.id.tv_ship_address, "field 'tvShipAddress'", TextView.class);
    target.tvFreightMoney = Utils.findRequiredViewAsType(source, R.id.tv_freight_money, "field 'tvFreightMoney'", TextView.class);
    target.mLlContract = Utils.findRequiredViewAsType(source, R.id.ll_contract, "field 'mLlContract'", LinearLayout.class);
    target.mLlContractOrange = Utils.findRequiredViewAsType(source, R.id.ll_contract_orange, "field 'mLlContractOrange'", LinearLayout.class);
    target.mTvContractInfo = Utils.findRequiredViewAsType(source, R.id.tv_contract_info, "field 'mTvContractInfo'", TextView.class);
    target.mTvMyself = Utils.findRequiredViewAsType(source, R.id.tv_myself, "field 'mTvMyself'", TextView.class);
    target.mLlContractInfo = Utils.findRequiredViewAsType(source, R.id.ll_contract_info, "field 'mLlContractInfo'", LinearLayout.class);
    View view;
    // The quoted method name appears in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_call_mobile, "method 'callClick'");
    callMobileView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a quick
    // double tap dials only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'payClick'");
    payView = view;
    // Same debounced wiring for the pay button, so a double tap opens the payment screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payClick();
      }
    });
  }

  @Override
  public void unbind() {
    OrderPriceDetailActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields leaves the activity holding no views after unbind.
    target.mRecycler = null;
    target.mRecyclerPeople = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mLlAddress = null;
    target.mTvNumber = null;
    target.mLlNumber = null;
    target.mLlCommonTop = null;
    target.mLlCommonPeople = null;
    target.mLlPayInfo = null;
    target.tvSellName = null;
    target.tvAllMoney = null;
    target.tvCouponMoney = null;
    target.tvMoney = null;
    target.tvShipAddress = null;
    target.tvFreightMoney = null;
    target.mLlContract = null;
    target.mLlContractOrange = null;
    target.mTvContractInfo = null;
    target.mTvMyself = null;
    target.mLlContractInfo = null;

    // Detaching the listeners drops the anonymous handlers, which keep a reference to the
    // activity.
    callMobileView.setOnClickListener(null);
    callMobileView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
