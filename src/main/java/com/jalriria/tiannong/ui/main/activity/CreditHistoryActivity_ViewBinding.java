/*
 * Binds the title view of CreditHistoryActivity and releases it on unbind, which may run only
 * once.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class CreditHistoryActivity_ViewBinding implements Unbinder {
  private CreditHistoryActivity target;

  public CreditHistoryActivity_ViewBinding(CreditHistoryActivity target) {
    // Uses the decor view as the search root, so setContentView must have happened first.
    this(target, target.getWindow().getDecorView());
  }

  public CreditHistoryActivity_ViewBinding(CreditHistoryActivity target, View source) {
    this.target = target;

    // Fails with an exception naming mTitleView if the layout lacks a TitleView with that id.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    CreditHistoryActivity target = this.target;
    // Clearing target makes a second unbind throw at the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
