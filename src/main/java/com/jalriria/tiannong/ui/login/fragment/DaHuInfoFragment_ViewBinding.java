/*
 * ButterKnife binding for DaHuInfoFragment. The constructor finds the four views in the inflated
 * layout and assigns them to the fragment's fields. It wires the area, crop and confirm views to
 * areaClick, cropClick and submitClick through debouncing click listeners. unbind clears those
 * fields and listeners and may be called only once.
 */
package com.jalriria.tiannong.ui.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class DaHuInfoFragment_ViewBinding implements Unbinder {
  private DaHuInfoFragment target;

  /**
   * Each clicked view is kept so that unbind can remove its listener later.
   */
  private View view2131297169;

  private View view2131297197;

  private View view2131297275;

  public DaHuInfoFragment_ViewBinding(final DaHuInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'areaClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    view2131297169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crop, "field 'mTvCrop' and method 'cropClick'");
    target.mTvCrop = Utils.castView(view, R.id.tv_crop, "field 'mTvCrop'", TextView.class);
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cropClick();
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtSquare = Utils.findRequiredViewAsType(source, R.id.et_square, "field 'mEtSquare'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'submitClick'");
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  public void unbind() {
    DaHuInfoFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArea = null;
    target.mTvCrop = null;
    target.mEtName = null;
    target.mEtSquare = null;

    // Detaching the listeners stops clicks from reaching the released fragment.
    view2131297169.setOnClickListener(null);
    view2131297169 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
  }
}
