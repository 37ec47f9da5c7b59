/*
 * Connects AddressEditActivity's annotated fields and click methods to the views in its layout.
 * The constructor looks up each view by id, assigns it to the activity field, and for the area,
 * delete and save views also installs click listeners that call areaClick, deleteClick and
 * saveClick. Those three views are kept so unbind can detach their listeners. unbind clears every
 * field and listener and may run only once.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;
import com.jalriria.tiannong.view.SwitchButton;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  private View tvAreaView;
  private View tvDeleteView;
  private View tvSaveView;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // With no source view given, lookups run against the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    // The description string is only used in the error thrown when the id is missing or the view
    // has another type.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    View view;
    // A view with both a field and a click method is looked up once, cast for the field, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'areaClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener ignores a click that arrives while an earlier click from a debounced
    // view is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaClick();
      }
    });
    target.mEtDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mEtDetail'", EditText.class);
    target.mSbCheck = Utils.findRequiredViewAsType(source, R.id.sb_check, "field 'mSbCheck'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'deleteClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'saveClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClick();
      }
    });
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mEtName = null;
    target.mEtMobile = null;
    target.mTvArea = null;
    target.mEtDetail = null;
    target.mSbCheck = null;
    target.mTvDelete = null;
    target.mTvSave = null;

    // Removing the listeners breaks the link from each view back to the activity.
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
