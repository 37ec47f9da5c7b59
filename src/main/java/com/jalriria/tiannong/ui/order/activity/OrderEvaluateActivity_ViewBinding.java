/*
 * Binds OrderEvaluateActivity's list, the two star bars and the submit button to the views in its
 * layout. The one-argument constructor searches under the window's decor view, and the other
 * searches under any given root. unbind clears every field it set.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;
import com.jalriria.tiannong.view.StarRatingView;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  private OrderEvaluateActivity target;

  private View tvSubmit;

  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEvaluateActivity_ViewBinding(final OrderEvaluateActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mSrvService = Utils.findRequiredViewAsType(source, R.id.srv_service, "field 'mSrvService'", StarRatingView.class);
    target.mSrvShip = Utils.findRequiredViewAsType(source, R.id.srv_ship, "field 'mSrvShip'", StarRatingView.class);
    View view;
    // The submit view is held in a field so unbind can take its listener off again.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    tvSubmit = view;
    // Debounced listener that drops rapid repeat taps and forwards a tap to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecycler = null;
    target.mSrvService = null;
    target.mSrvShip = null;

    tvSubmit.setOnClickListener(null);
    tvSubmit = null;
  }
}
