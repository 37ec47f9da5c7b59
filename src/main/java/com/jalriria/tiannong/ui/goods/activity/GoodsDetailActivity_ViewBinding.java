/*
 * Ties GoodsDetailActivity's views to its fields and its click handler. tv_collect and tv_cart are
 * looked up in the source view and stored in mTvCollect and mTvCart. Those two and tv_add_cart
 * each get a DebouncingOnClickListener that calls onViewClicked with the tapped view. unbind
 * removes the three listeners and clears every reference, and it can run only once.
 */
package com.jalriria.tiannong.ui.goods.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  private GoodsDetailActivity target;

  /**
   * These three view fields are kept only so that unbind can reach the views and remove their
   * listeners.
   */
  private View view7f0903a3;

  private View view7f09039c;

  private View view7f090382;

  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is missing from the layout, and the message names the field
   * or method that needed it.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onViewClicked'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    view7f0903a3 = view;
    // DebouncingOnClickListener ignores a tap that comes before the previous debounced tap has
    // finished, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'mTvCart' and method 'onViewClicked'");
    target.mTvCart = Utils.castView(view, R.id.tv_cart, "field 'mTvCart'", TextView.class);
    view7f09039c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // tv_add_cart has no field in the activity; it only gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "method 'onViewClicked'");
    view7f090382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCollect = null;
    target.mTvCart = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity.
    view7f0903a3.setOnClickListener(null);
    view7f0903a3 = null;
    view7f09039c.setOnClickListener(null);
    view7f09039c = null;
    view7f090382.setOnClickListener(null);
    view7f090382 = null;
  }
}
