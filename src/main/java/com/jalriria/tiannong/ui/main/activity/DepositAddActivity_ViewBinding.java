/*
 * Binds DepositAddActivity's four input views and sets click handlers on the date field and the
 * submit button. unbind nulls the fields, removes the listeners and drops the saved views, and it
 * may run only once.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class DepositAddActivity_ViewBinding implements Unbinder {
  private DepositAddActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View timeView;

  private View submitView;

  public DepositAddActivity_ViewBinding(DepositAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepositAddActivity_ViewBinding(final DepositAddActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the named field if its id is missing or has the wrong type.
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // tv_time is both a bound field and a click target, so one lookup serves both and then casts.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'timeClick'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    timeView = view;
    // ButterKnife's debouncing listener ignores a second click that comes right after the first,
    // which prevents a double open or a double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeClick();
      }
    });
    // tv_submit has a click handler but no field, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    DepositAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw at the null check.
    this.target = null;

    target.mEtMoney = null;
    target.mEtAccount = null;
    target.mEtName = null;
    target.mTvTime = null;

    // Removing the listeners stops the anonymous handlers from holding the activity after unbind.
    timeView.setOnClickListener(null);
    timeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
