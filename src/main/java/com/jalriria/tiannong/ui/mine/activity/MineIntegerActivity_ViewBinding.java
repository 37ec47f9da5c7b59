/*
 * Copies the tv_count TextView into MineIntegerActivity.mTvCount on construction and clears it on
 * unbind; the one-argument constructor searches the activity's whole decor view.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

/**
 * Binds the points count view of MineIntegerActivity.
 */
public class MineIntegerActivity_ViewBinding implements Unbinder {
  private MineIntegerActivity target;

  public MineIntegerActivity_ViewBinding(MineIntegerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineIntegerActivity_ViewBinding(final MineIntegerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if tv_count is missing or is not a TextView, naming the field
    // in the message.
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MineIntegerActivity target = this.target;
    // A second unbind throws here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCount = null;
  }
}
