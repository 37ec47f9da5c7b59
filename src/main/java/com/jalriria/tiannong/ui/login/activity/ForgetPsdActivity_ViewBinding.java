/*
 * Connects ForgetPsdActivity to its layout. The constructor looks up each view by id, stores it in
 * the activity's fields and attaches click listeners that call the activity's click methods. The
 * clickable views are also kept in this object's own fields, so that unbind can detach their
 * listeners and drop every reference once the activity is done.
 */
package com.jalriria.tiannong.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class ForgetPsdActivity_ViewBinding implements Unbinder {
  private ForgetPsdActivity target;

  private View view2131297186;

  private View view2131297222;

  private View view2131297243;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * layout.
   */
  public ForgetPsdActivity_ViewBinding(ForgetPsdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPsdActivity_ViewBinding(final ForgetPsdActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, makes these lookups throw at once with the field
    // named in the message, instead of leaving a null field to fail later.
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    // tv_code is both a field and a click target, so it is found once, cast for the field and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'codeClick'");
    target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
    view2131297186 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap does not request the code twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.codeClick();
      }
    });
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    target.mEtAgainPsd = Utils.findRequiredViewAsType(source, R.id.et_again_psd, "field 'mEtAgainPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'forgetClick'");
    view2131297222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'loginClick'");
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared first, so a second unbind call hits the check and throws instead of
    // running on fields that are already null.
    ForgetPsdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtMobile = null;
    target.mEtCode = null;
    target.mTvCode = null;
    target.mEtPsd = null;
    target.mEtAgainPsd = null;

    // Removing the listeners stops them, since they capture target, from keeping the activity
    // reachable through its views.
    view2131297186.setOnClickListener(null);
    view2131297186 = null;
    view2131297222.setOnClickListener(null);
    view2131297222 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
  }
}
