/*
 * ButterKnife binding that fills MainFragment's two @BindView fields from the inflated view by id
 * and clears them on unbind; findRequiredViewAsType throws if a view is missing or of the wrong
 * type.
 */
package com.jalriria.tiannong;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.navigation.EasyNavigationBar;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'mNavigationBar'", EasyNavigationBar.class);
    target.mLlKeyboard = Utils.findRequiredViewAsType(source, R.id.ll_keyboard, "field 'mLlKeyboard'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mLlKeyboard = null;
  }
}
