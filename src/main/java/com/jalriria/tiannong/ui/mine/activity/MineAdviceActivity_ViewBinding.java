/*
 * Binds MineAdviceActivity's text field and routes taps on the submit view to submitClick. unbind
 * clears the field and removes that listener.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class MineAdviceActivity_ViewBinding implements Unbinder {
  private MineAdviceActivity target;

  private View view7f09043b;

  @UiThread
  public MineAdviceActivity_ViewBinding(MineAdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAdviceActivity_ViewBinding(final MineAdviceActivity target, View source) {
    this.target = target;

    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    View view;
    // The submit view has no field; only its debounced click listener is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitClick'");
    view7f09043b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAdviceActivity target = this.target;
    // A second unbind throws, since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;

    view7f09043b.setOnClickListener(null);
    view7f09043b = null;
  }
}
