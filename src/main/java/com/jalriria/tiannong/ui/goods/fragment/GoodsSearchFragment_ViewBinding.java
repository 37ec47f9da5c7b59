/*
 * Connects GoodsSearchFragment to its layout: the constructor assigns the recycler and search
 * fields and attaches debounced click listeners that call clearClick and backClick. unbind
 * reverses every binding, and calling it a second time is rejected.
 */
package com.jalriria.tiannong.ui.goods.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.SearchView;
import com.jalriria.tiannong.R;

public class GoodsSearchFragment_ViewBinding implements Unbinder {
  private GoodsSearchFragment target;

  private View view7f0903a1;

  private View view7f090395;

  public GoodsSearchFragment_ViewBinding(final GoodsSearchFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the source view, so a layout without
    // these views fails at bind time.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'clearClick'");
    view7f0903a1 = view;
    // A debouncing listener ignores rapid repeat taps, so clearClick and backClick are not run
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'backClick'");
    view7f090395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
  }

  @Override
  public void unbind() {
    GoodsSearchFragment target = this.target;
    // target is set to null on the first unbind, which makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mQuery = null;

    // Removing the listeners ensures the views no longer hold the anonymous listeners that
    // reference the fragment.
    view7f0903a1.setOnClickListener(null);
    view7f0903a1 = null;
    view7f090395.setOnClickListener(null);
    view7f090395 = null;
  }
}
