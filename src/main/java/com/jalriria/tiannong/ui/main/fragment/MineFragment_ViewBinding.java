/*
 * Connects MineFragment's fields to the views in its inflated layout and routes their taps to the
 * fragment's handlers. The constructor looks up each view, casts it to its field's type and
 * attaches a debounced click listener. Seven order-status views share onViewClicked, which
 * receives the tapped view, while the others each call their own no-argument handler. Every view
 * with a listener is also kept in a field here, so unbind can null the fragment's fields, detach
 * each listener and refuse a second call.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

/**
 * Binds the views of MineFragment and its click handlers; two handlers are bound by numeric id, as the fragment
 * declares them.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here is how a repeated unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * This field and the View fields below keep each clickable view so unbind can remove its
   * listener; views without listeners are not stored here.
   */
  private View tvWaitPriceView;

  private View tvWaitPayView;

  private View tvWaitShipView;

  private View tvWaitTakeView;

  private View tvWaitEvaluateView;

  private View tvWaitDisposeView;

  private View tvSuccessView;

  /**
   * The view found by numeric id whose taps call infoClick; it has no field in the fragment.
   */
  private View view7f0901d4;

  private View tvCodeView;

  private View tvSellOrderView;

  private View llMoneyView;

  private View llDepositView;

  private View llStateView;

  private View flIntegralView;

  /**
   * The view found by numeric id whose taps call collectClick; like view7f0901d4, it has no
   * fragment field.
   */
  private View view7f090415;

  private View llAddressView;

  private View flPlaceView;

  private View llClientView;

  private View tvInviteView;

  private View llAdviceView;

  private View tvAboutView;

  private View tvSettingView;

  private View tvLogoutView;

  /**
   * Precondition: source is the fragment's inflated layout and contains every id looked up here,
   * since each lookup throws IllegalStateException when one is missing.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // Stored so unbind can reach the fragment; the listeners below capture the final parameter,
    // not this field, so they keep working until they are detached.
    this.target = target;

    // One local is reused for every lookup; each block assigns it, stores it and attaches a
    // listener before the next block overwrites it.
    View view;
    // Display-only views are fetched and cast in one call and get no listener.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTIntegral'", TextView.class);
    // The quoted description is used only in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'onViewClicked'");
    // castView throws IllegalStateException naming the field if the view is not a TextView.
    target.mTvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'", TextView.class);
    tvWaitPayView = view;
    // The debouncing listener lets one click through and ignores others until it re-enables itself
    // on the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view, so the shared onViewClicked can tell the order-status views apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the wait-pay view; all seven order-status views in this run call the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_wait_ship, "field 'mTvWaitShip' and method 'onViewClicked'");
    target.mTvWaitShip = Utils.castView(view, R.id.tv_wait_ship, "field 'mTvWaitShip'", TextView.class);
    tvWaitShipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_take, "field 'mTvWaitTake' and method 'onViewClicked'");
    target.mTvWaitTake = Utils.castView(view, R.id.tv_wait_take, "field 'mTvWaitTake'", TextView.class);
    tvWaitTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_evaluate, "field 'mTvWaitEvaluate' and method 'onViewClicked'");
    target.mTvWaitEvaluate = Utils.castView(view, R.id.tv_wait_evaluate, "field 'mTvWaitEvaluate'", TextView.class);
    tvWaitEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvWaitPrice is bound after the others although its field is declared first; each lookup is
    // independent, so the order has no effect.
    view = Utils.findRequiredView(source, R.id.tv_wait_price, "field 'mTvWaitPrice' and method 'onViewClicked'");
    target.mTvWaitPrice = Utils.castView(view, R.id.tv_wait_price, "field 'mTvWaitPrice'", TextView.class);
    tvWaitPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_dispose, "field 'mTvWaitDispose' and method 'onViewClicked'");
    target.mTvWaitDispose = Utils.castView(view, R.id.tv_wait_dispose, "field 'mTvWaitDispose'", TextView.class);
    tvWaitDisposeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the seven views that share onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_success, "field 'mTvSuccess' and method 'onViewClicked'");
    target.mTvSuccess = Utils.castView(view, R.id.tv_success, "field 'mTvSuccess'", TextView.class);
    tvSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, each view calls its own handler, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.ll_money, "field 'mLlMoney' and method 'moneyClick'");
    target.mLlMoney = Utils.castView(view, R.id.ll_money, "field 'mLlMoney'", LinearLayout.class);
    llMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // moneyClick does not learn which view was tapped; only ll_money reaches it.
        target.moneyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_deposit, "field 'mLlDeposit' and method 'depositClick'");
    target.mLlDeposit = Utils.castView(view, R.id.ll_deposit, "field 'mLlDeposit'", LinearLayout.class);
    llDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.depositClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'mLlState' and method 'stateClick'");
    target.mLlState = Utils.castView(view, R.id.ll_state, "field 'mLlState'", LinearLayout.class);
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stateClick();
      }
    });
    // fl_integral is cast to FrameLayout; a change of its type in the layout must be matched in
    // the fragment field.
    view = Utils.findRequiredView(source, R.id.fl_integral, "field 'mFlIntegral' and method 'integralClick'");
    target.mFlIntegral = Utils.castView(view, R.id.fl_integral, "field 'mFlIntegral'", FrameLayout.class);
    flIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integralClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_place, "field 'mFlPlace' and method 'placeClick'");
    target.mFlPlace = Utils.castView(view, R.id.fl_place, "field 'mFlPlace'", FrameLayout.class);
    flPlaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.placeClick();
      }
    });
    // mTvAreaName only shows text and gets no listener.
    target.mTvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'mTvAreaName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_client, "field 'mLlClient' and method 'clientClick'");
    target.mLlClient = Utils.castView(view, R.id.ll_client, "field 'mLlClient'", LinearLayout.class);
    llClientView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clientClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'addressClick'");
    target.mLlAddress = Utils.castView(view, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'mTvAbout' and method 'aboutClick'");
    target.mTvAbout = Utils.castView(view, R.id.tv_about, "field 'mTvAbout'", TextView.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_advice, "field 'mLlAdvice' and method 'adviceClick'");
    target.mLlAdvice = Utils.castView(view, R.id.ll_advice, "field 'mLlAdvice'", LinearLayout.class);
    llAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'logoutClick'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutClick();
      }
    });
    // mLlCode gets no listener; taps on mTvCode below call copyClick.
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'copyClick'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    tvCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'settingClick'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingClick();
      }
    });
    // mTvRecommend, like mTvAreaName, is display-only.
    target.mTvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'mTvRecommend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sell_order, "field 'mTvSellOrder' and method 'sellOrderClick'");
    target.mTvSellOrder = Utils.castView(view, R.id.tv_sell_order, "field 'mTvSellOrder'", TextView.class);
    tvSellOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sellOrderClick();
      }
    });
    // Last handler with a fragment field; the two bindings after it have none.
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'inviteClick'");
    target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteClick();
      }
    });
    // A numeric id with no fragment field: only the method name appears in the description, and
    // the view is kept only in view7f0901d4 for unbind.
    view = Utils.findRequiredView(source, 2131296724, "method 'infoClick'");
    view7f0901d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.infoClick();
      }
    });
    // Same for collectClick, which is kept in view7f090415.
    view = Utils.findRequiredView(source, 2131297301, "method 'collectClick'");
    view7f090415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
  }

  /**
   * Reverses the constructor: nulls the fragment's view fields, then detaches and drops every
   * stored listener view.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the guard above trips on any later call.
    this.target = null;

    // Nulling these lets the fragment outlive its views without holding on to them.
    target.mIvHead = null;
    target.mTvName = null;
    target.mTIntegral = null;
    target.mTvWaitPay = null;
    target.mTvWaitShip = null;
    target.mTvWaitTake = null;
    target.mTvWaitEvaluate = null;
    target.mTvWaitPrice = null;
    target.mTvWaitDispose = null;
    target.mTvSuccess = null;
    target.mLlMoney = null;
    target.mLlDeposit = null;
    target.mLlState = null;
    target.mFlIntegral = null;
    target.mFlPlace = null;
    target.mTvAreaName = null;
    target.mLlClient = null;
    target.mLlAddress = null;
    target.mTvAbout = null;
    target.mLlAdvice = null;
    target.mTvLogout = null;
    target.mLlCode = null;
    target.mTvCode = null;
    target.mTvSetting = null;
    target.mTvRecommend = null;
    target.mTvSellOrder = null;
    target.mTvInvite = null;

    // Each listener captured the fragment, so detaching it stops the view tree from keeping the
    // fragment reachable; all 23 stored views are cleared this way.
    tvWaitPriceView.setOnClickListener(null);
    tvWaitPriceView = null;
    tvWaitPayView.setOnClickListener(null);
    tvWaitPayView = null;
    tvWaitShipView.setOnClickListener(null);
    tvWaitShipView = null;
    tvWaitTakeView.setOnClickListener(null);
    tvWaitTakeView = null;
    tvWaitEvaluateView.setOnClickListener(null);
    tvWaitEvaluateView = null;
    tvWaitDisposeView.setOnClickListener(null);
    tvWaitDisposeView = null;
    tvSuccessView.setOnClickListener(null);
    tvSuccessView = null;
    // The numeric-id views are detached like the rest; skipping them would leave their listeners
    // holding the fragment.
    view7f0901d4.setOnClickListener(null);
    view7f0901d4 = null;
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvSellOrderView.setOnClickListener(null);
    tvSellOrderView = null;
    llMoneyView.setOnClickListener(null);
    llMoneyView = null;
    llDepositView.setOnClickListener(null);
    llDepositView = null;
    llStateView.setOnClickListener(null);
    llStateView = null;
    flIntegralView.setOnClickListener(null);
    flIntegralView = null;
    view7f090415.setOnClickListener(null);
    view7f090415 = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    flPlaceView.setOnClickListener(null);
    flPlaceView = null;
    llClientView.setOnClickListener(null);
    llClientView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    llAdviceView.setOnClickListener(null);
    llAdviceView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvLogoutView.setOnClickListener(null);
    // After this, every View field of the binding is null.
    tvLogoutView = null;
  }
}
