/*
 * Binds RegisterAuditActivity's two panels and failure text to its fields, and routes the back and
 * edit views to backClick and editClicked through debouncing click listeners. unbind clears those
 * fields and detaches both listeners, and it throws if the bindings were already cleared.
 */
package com.jalriria.tiannong.ui.login.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class RegisterAuditActivity_ViewBinding implements Unbinder {
  private RegisterAuditActivity target;

  private View ivBackView;
  private View tvEditView;

  public RegisterAuditActivity_ViewBinding(RegisterAuditActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterAuditActivity_ViewBinding(final RegisterAuditActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field name if the id is absent from the layout.
    target.mLlAudit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'mLlAudit'", LinearLayout.class);
    target.mTvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'mTvFail'", TextView.class);
    target.mLlFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'mLlFail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'editClicked'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterAuditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlAudit = null;
    target.mTvFail = null;
    target.mLlFail = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
  }
}
