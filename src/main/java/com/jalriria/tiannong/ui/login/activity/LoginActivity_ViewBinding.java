/*
 * Connects LoginActivity to its layout. The constructor finds the agreement text and both input
 * fields by id and stores them in the activity, then attaches click listeners for login, password
 * reset, registration and the WeChat button. The four clicked views are kept in this object's
 * fields so unbind can remove their listeners. unbind also nulls the activity's view fields, which
 * LoginActivity's event handler checks before use.
 */
package com.jalriria.tiannong.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131297243;

  private View view2131297223;

  private View view2131297305;

  private View view2131296666;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window through its decor view, so any id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws right away if the view is missing or has another type, naming the field,
    // rather than leaving a null to surface later.
    target.mTvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'loginClick'");
    view2131297243 = view;
    // Rapid repeat taps are dropped by DebouncingOnClickListener, so one double tap cannot send
    // two login requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psd, "method 'forgetClick'");
    view2131297223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'registerClick'");
    view2131297305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "method 'wxClick'");
    view2131296666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wxClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws, so the clean-up below runs only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAgree = null;
    target.mEtMobile = null;
    target.mEtPsd = null;

    // The listeners hold the activity through target, so clearing them lets it be released after
    // unbinding.
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
    view2131297305.setOnClickListener(null);
    view2131297305 = null;
    view2131296666.setOnClickListener(null);
    view2131296666 = null;
  }
}
