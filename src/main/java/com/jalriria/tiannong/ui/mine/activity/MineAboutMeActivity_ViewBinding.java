/*
 * Binds MineAboutMeActivity's two text fields and wires three click targets. The version label
 * calls the no-argument onViewClicked, and the agreement and privacy rows call the View overload
 * with the tapped view. Each clickable view is kept in a field so unbind can remove its listener
 * and release it.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class MineAboutMeActivity_ViewBinding implements Unbinder {
  private MineAboutMeActivity target;

  private View view7f0903a2;

  private View view7f090386;

  private View view7f09040b;

  @UiThread
  public MineAboutMeActivity_ViewBinding(MineAboutMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAboutMeActivity_ViewBinding(final MineAboutMeActivity target, View source) {
    this.target = target;

    View view;
    // tv_code is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'onViewClicked'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    view7f0903a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // tv_content gets no listener; it only displays text.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The agreement and privacy rows have no fields and exist here only for their listeners. Both
    // pass the tapped view so the activity's switch can tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'onViewClicked'");
    view7f090386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    view7f09040b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAboutMeActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCode = null;
    target.mTvContent = null;

    // Listeners are cleared before the view references are dropped.
    view7f0903a2.setOnClickListener(null);
    view7f0903a2 = null;
    view7f090386.setOnClickListener(null);
    view7f090386 = null;
    view7f09040b.setOnClickListener(null);
    view7f09040b = null;
  }
}
