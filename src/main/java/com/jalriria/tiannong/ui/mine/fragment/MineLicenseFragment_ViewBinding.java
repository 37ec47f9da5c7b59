/*
 * Connects a MineLicenseFragment to its layout: the constructor finds the license image and the OK
 * view under the given root, stores the image in the fragment's field, and routes clicks on both
 * views to the fragment's handlers. unbind undoes all of this and may run only once after
 * construction.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;
import com.jalriria.tiannong.view.RoundCornerImageView;

public class MineLicenseFragment_ViewBinding implements Unbinder {
  private MineLicenseFragment target;

  private View ivLicenseView;

  private View tvOkView;

  /**
   * Both views are looked up with findRequiredView, so a layout missing either id fails here
   * instead of leaving a null field; the description string names what needed the view.
   */
  public MineLicenseFragment_ViewBinding(final MineLicenseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'licenseClicked'");
    // The found view is cast to RoundCornerImageView, so binding fails if the layout puts another
    // view type under iv_license.
    target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", RoundCornerImageView.class);
    // The view is kept so unbind can detach its listener after the fragment field has been
    // cleared.
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.licenseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'okClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineLicenseFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvLicense = null;

    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
