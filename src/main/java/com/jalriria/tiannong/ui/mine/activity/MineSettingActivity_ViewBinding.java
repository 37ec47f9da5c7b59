/*
 * Binds MineSettingActivity's cache and version labels, and attaches debouncing click listeners
 * that call cacheClicked and updateClicked on the cache and update rows. The two rows are kept
 * only so unbind can remove their listeners. unbind also clears both labels and throws if called
 * again.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class MineSettingActivity_ViewBinding implements Unbinder {
  private MineSettingActivity target;

  private View cacheView;
  private View updateView;

  /**
   * Looks up every view under the activity window's decor view.
   */
  public MineSettingActivity_ViewBinding(MineSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSettingActivity_ViewBinding(final MineSettingActivity target, View source) {
    this.target = target;

    View view;
    // These labels get no click listener, so they are found by type and not kept for unbind.
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
    target.mTvVersions = Utils.findRequiredViewAsType(source, R.id.tv_versions, "field 'mTvVersions'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cache, "method 'cacheClicked'");
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cacheClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'updateClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineSettingActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCache = null;
    target.mTvVersions = null;

    cacheView.setOnClickListener(null);
    cacheView = null;
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
