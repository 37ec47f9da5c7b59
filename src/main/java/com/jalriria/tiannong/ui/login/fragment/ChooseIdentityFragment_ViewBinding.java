/*
 * Connects ChooseIdentityFragment to its inflated layout: the constructor finds the three option
 * views, stores them in the fragment's fields and routes their clicks to onViewClicked. unbind
 * reverses this, clearing those fields and listeners so the views stop referencing the fragment; a
 * second call throws IllegalStateException.
 */
package com.jalriria.tiannong.ui.login.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class ChooseIdentityFragment_ViewBinding implements Unbinder {
  private ChooseIdentityFragment target;

  /**
   * Held here as well, so unbind can still detach the listeners after the fragment's fields are
   * nulled.
   */
  private View dealerView;
  private View dsView;
  private View hzsView;

  public ChooseIdentityFragment_ViewBinding(final ChooseIdentityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source lacks the id; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_dealer, "field 'mTvDealer' and method 'onViewClicked'");
    target.mTvDealer = Utils.castView(view, R.id.tv_dealer, "field 'mTvDealer'", TextView.class);
    dealerView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has settled,
    // so a double tap doesn't start two fragments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ds, "field 'mTvDs' and method 'onViewClicked'");
    target.mTvDs = Utils.castView(view, R.id.tv_ds, "field 'mTvDs'", TextView.class);
    dsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hzs, "field 'mTvHzs' and method 'onViewClicked'");
    target.mTvHzs = Utils.castView(view, R.id.tv_hzs, "field 'mTvHzs'", TextView.class);
    hzsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseIdentityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.mTvDealer = null;
    target.mTvDs = null;
    target.mTvHzs = null;

    dealerView.setOnClickListener(null);
    dealerView = null;
    dsView.setOnClickListener(null);
    dsView = null;
    hzsView.setOnClickListener(null);
    hzsView = null;
  }
}
