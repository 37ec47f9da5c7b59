/*
 * Binds the goods list screen's title view into the activity's mTitleView field and clears it on
 * unbind. The first unbind sets the target to null, so a second call throws IllegalStateException.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class MoreGoodsListActivity_ViewBinding implements Unbinder {
  private MoreGoodsListActivity target;

  @UiThread
  public MoreGoodsListActivity_ViewBinding(MoreGoodsListActivity target) {
    // Uses the window's decor view as the root for the id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreGoodsListActivity_ViewBinding(MoreGoodsListActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or is not a TitleView.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreGoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
