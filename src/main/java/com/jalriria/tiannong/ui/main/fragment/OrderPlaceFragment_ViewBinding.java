/*
 * Connects OrderPlaceFragment to its layout. The constructor looks up each required view by id,
 * casts it to the type of its field, and assigns it. The checkbox, refresh, submit and question
 * views each get a DebouncingOnClickListener that calls the matching fragment method. unbind
 * reverses this by clearing the fragment's view fields and the listeners, and it can run only
 * once.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class OrderPlaceFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, which is how a second call is detected.
   */
  private OrderPlaceFragment target;

  private View cbContractView;

  private View tvRefreshView;

  private View tvSubmitView;

  /**
   * The question icon has no field in the fragment, so this is its only reference, kept so unbind
   * can remove the listener.
   */
  private View questionView;

  public OrderPlaceFragment_ViewBinding(final OrderPlaceFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a failed lookup or cast reports
    // which binding broke.
    view = Utils.findRequiredView(source, R.id.cb_contract, "field 'mCbContract' and method 'cbClicked'");
    target.mCbContract = Utils.castView(view, R.id.cb_contract, "field 'mCbContract'", CheckBox.class);
    cbContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbClicked();
      }
    });
    target.mEtContract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'mEtContract'", EditText.class);
    target.mLlContractOrange = Utils.findRequiredViewAsType(source, R.id.ll_contract_orange, "field 'mLlContractOrange'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbClient = Utils.findRequiredViewAsType(source, R.id.rb_client, "field 'mRbClient'", RadioButton.class);
    target.mRbSell = Utils.findRequiredViewAsType(source, R.id.rb_sell, "field 'mRbSell'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'refreshClick'");
    target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
    tvRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refreshClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submitClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // submitClick receives the clicked view, unlike the other three handlers, which take no
        // argument.
        target.submitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_contract_question, "method 'questionClicked'");
    questionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderPlaceFragment target = this.target;
    // A second call throws because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCbContract = null;
    target.mEtContract = null;
    target.mLlContractOrange = null;
    target.mRadioGroup = null;
    target.mRbClient = null;
    target.mRbSell = null;
    target.mTvRefresh = null;
    target.mTvSubmit = null;

    // The listeners are removed so the views can no longer call into a fragment whose view fields
    // are null.
    cbContractView.setOnClickListener(null);
    cbContractView = null;
    tvRefreshView.setOnClickListener(null);
    tvRefreshView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    questionView.setOnClickListener(null);
    questionView = null;
  }
}
