/*
 * Binds the title view, two picker fields and two input fields of MineDepositActivity. It also
 * wires debounced clicks to typeClicked, nameClicked and bankClicked. The single-argument
 * constructor uses the activity window's decor view as the lookup root. Every lookup is required,
 * so a missing or wrongly typed view fails during binding. unbind nulls the activity fields,
 * removes the three click listeners and may run only once.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class MineDepositActivity_ViewBinding implements Unbinder {
  private MineDepositActivity target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners. This one is the
   * type field.
   */
  private View view7f090448;

  /**
   * Product name field, kept for unbind.
   */
  private View view7f0903ef;

  /**
   * Bank payment button, kept for unbind.
   */
  private View view7f090397;

  @UiThread
  public MineDepositActivity_ViewBinding(MineDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDepositActivity_ViewBinding(final MineDepositActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    // One lookup supplies both the mTvType field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'typeClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    view7f090448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClicked();
      }
    });
    // The same pattern applies to the product field and nameClicked.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'nameClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    view7f0903ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameClicked();
      }
    });
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtMark = Utils.findRequiredViewAsType(source, R.id.et_mark, "field 'mEtMark'", EditText.class);
    // The payment button is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_bank_agriculture, "method 'bankClicked'");
    view7f090397 = view;
    // Debouncing filters rapid repeat taps, which limits duplicate submissions from bankClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDepositActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTvType = null;
    target.mTvName = null;
    target.mEtMoney = null;
    target.mEtMark = null;

    view7f090448.setOnClickListener(null);
    view7f090448 = null;
    view7f0903ef.setOnClickListener(null);
    view7f0903ef = null;
    view7f090397.setOnClickListener(null);
    view7f090397 = null;
  }
}
