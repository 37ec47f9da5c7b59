/*
 * Binds the form's four EditTexts and its TitleView onto TestSoilActivity's fields, and wires the
 * submit and scan views to submitClicked and scanClick. Every lookup is required, so a missing or
 * wrong-typed view makes construction fail. unbind nulls the fields, removes both listeners and
 * marks the binding cleared; calling it again throws IllegalStateException.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class TestSoilActivity_ViewBinding implements Unbinder {
  private TestSoilActivity target;

  /**
   * The submit and scan views are held only so that unbind can detach their listeners; neither is
   * an activity field.
   */
  private View view7f09043b;

  private View view7f090194;

  public TestSoilActivity_ViewBinding(TestSoilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestSoilActivity_ViewBinding(final TestSoilActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitClicked'");
    view7f09043b = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // keeps a quick double tap from sending the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'scanClick'");
    view7f090194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scanClick();
      }
    });
  }

  @Override
  public void unbind() {
    TestSoilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtMobile = null;
    target.mEtCompanyName = null;
    target.mEtNumber = null;
    target.mTitleView = null;

    view7f09043b.setOnClickListener(null);
    view7f09043b = null;
    view7f090194.setOnClickListener(null);
    view7f090194 = null;
  }
}
