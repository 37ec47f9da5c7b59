/*
 * Binds the activity's mTitleView field to the view with id titleView, searching the window's
 * decor view when no source view is given.
 */
package com.jalriria.tiannong.ui.client.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class ClientUncheckActivity_ViewBinding implements Unbinder {
  private ClientUncheckActivity target;

  public ClientUncheckActivity_ViewBinding(ClientUncheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClientUncheckActivity_ViewBinding(ClientUncheckActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
  }

  /**
   * Clears the field and drops the target, so a second unbind throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ClientUncheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
