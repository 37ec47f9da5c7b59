/*
 * Binds six views of the sales-by-customer layout into the fragment's fields, and routes clicks on
 * the count, weight, amount and time frames to a single onViewClicked method. The clicked view is
 * passed through, so the fragment tells the frames apart by id. The four frames are kept in fields
 * only so that unbind can remove their listeners. unbind clears the fragment's fields and the
 * listeners, and it may run only once.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.SearchView;
import com.jalriria.tiannong.R;

public class MineSellCustomFragment_ViewBinding implements Unbinder {
  private MineSellCustomFragment target;

  private View flCountView;

  private View flWeightView;

  private View flAmountView;

  private View flTimeView;

  public MineSellCustomFragment_ViewBinding(final MineSellCustomFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent from source or the view is not of the given class, so
    // a layout mismatch shows up at bind time.
    target.mQuery = Utils.findRequiredViewAsType(source, R.id.query, "field 'mQuery'", SearchView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'mTvWeight'", TextView.class);
    target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    // The frames use plain findRequiredView because only their click events are needed, not a
    // typed field.
    view = Utils.findRequiredView(source, R.id.fl_count, "method 'onViewClicked'");
    flCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 on, rather than a fixed id, is what lets the fragment's switch on getId
        // choose the count, weight, amount or time branch.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_weight, "method 'onViewClicked'");
    flWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_amount, "method 'onViewClicked'");
    flAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_time, "method 'onViewClicked'");
    flTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineSellCustomFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing an
    // unbound fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuery = null;
    target.mTvCount = null;
    target.mTvWeight = null;
    target.mTvAmount = null;
    target.mTvTime = null;
    target.mLlContent = null;

    // Listeners are removed so the frames stop holding the anonymous listeners, which capture the
    // fragment.
    flCountView.setOnClickListener(null);
    flCountView = null;
    flWeightView.setOnClickListener(null);
    flWeightView = null;
    flAmountView.setOnClickListener(null);
    flAmountView = null;
    flTimeView.setOnClickListener(null);
    flTimeView = null;
  }
}
