/*
 * Binds the title view of ChannelListActivity at construction and clears it in unbind. Unbind may
 * be called only once.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class ChannelListActivity_ViewBinding implements Unbinder {
  private ChannelListActivity target;

  public ChannelListActivity_ViewBinding(ChannelListActivity target) {
    // With no source view given, the window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChannelListActivity_ViewBinding(ChannelListActivity target, View source) {
    this.target = target;

    // Throws if R.id.titleView is missing or is not a TitleView, naming the field in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    ChannelListActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
