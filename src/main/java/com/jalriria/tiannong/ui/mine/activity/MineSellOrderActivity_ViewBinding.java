/*
 * Binds MineSellOrderActivity's three labelled TextViews and the search view, looked up from the
 * window's decor view, and routes clicks on all four to onViewClicked through debouncing
 * listeners. Each view is kept in a field so unbind can detach its listener. unbind then clears
 * the activity's view fields and can succeed only once, throwing on a second call.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class MineSellOrderActivity_ViewBinding implements Unbinder {
  private MineSellOrderActivity target;

  private View startView;
  private View endView;
  private View sellNameView;
  private View searchView;

  /**
   * Uses the activity's decor view as the root for every view lookup.
   */
  public MineSellOrderActivity_ViewBinding(MineSellOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSellOrderActivity_ViewBinding(final MineSellOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    endView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_name, "field 'mTvSellName' and method 'onViewClicked'");
    target.mTvSellName = Utils.castView(view, R.id.tv_sell_name, "field 'mTvSellName'", TextView.class);
    sellNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search view only carries a click handler; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineSellOrderActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvSellName = null;

    startView.setOnClickListener(null);
    startView = null;
    endView.setOnClickListener(null);
    endView = null;
    sellNameView.setOnClickListener(null);
    sellNameView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
