/*
 * Connects HomeFragment's fields to views in its layout and sends taps on the address and search
 * views to addressClick and queryClick; unbind undoes both.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.SearchView;
import com.jalriria.tiannong.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners after the
   * fragment's fields are nulled.
   */
  private View view7f090383;

  private View view7f090293;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Throws if source has no view with this id; the message names the field and the method for
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'addressClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view7f090383 = view;
    // The debouncing listener drops quick repeat taps, so one burst opens a single dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.query, "field 'mQuery' and method 'queryClick'");
    target.mQuery = Utils.castView(view, R.id.query, "field 'mQuery'", SearchView.class);
    view7f090293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryClick();
      }
    });
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind fails at once instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mQuery = null;
    target.mView = null;

    view7f090383.setOnClickListener(null);
    view7f090383 = null;
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
  }
}
