/*
 * Wires GoodsListFragment's views and click handlers from its inflated layout and undoes that
 * wiring on unbind. The constructor looks up each required view id, stores the typed views in the
 * fragment's fields, and attaches debouncing click listeners that call queryClick, collectClick,
 * orderClick, backClick or onViewClicked. The views that carry listeners are also kept in this
 * object's own fields so that unbind can detach them. unbind nulls the target first, so a second
 * call throws, and then clears the fragment fields and every listener.
 */
package com.jalriria.tiannong.ui.goods.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.SearchView;
import com.jalriria.tiannong.R;

public class GoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value means the bindings are already gone.
   */
  private GoodsListFragment target;

  private View queryView;

  private View collectView;

  private View payOrderView;

  private View backView;

  private View classView;

  private View specView;

  private View sortView;

  public GoodsListFragment_ViewBinding(final GoodsListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout, putting the description text in
    // its message; this view serves both as the mQuery field and as a click target.
    view = Utils.findRequiredView(source, R.id.query, "field 'mQuery' and method 'queryClick'");
    target.mQuery = Utils.castView(view, R.id.query, "field 'mQuery'", SearchView.class);
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.queryClick();
      }
    });
    // These four views only fill fields and get no click listener.
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mTvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'mTvClass'", TextView.class);
    target.mTvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'mTvSpec'", TextView.class);
    target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'collectClick'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_order, "field 'mTvPayOrder' and method 'orderClick'");
    target.mTvPayOrder = Utils.castView(view, R.id.tv_pay_order, "field 'mTvPayOrder'", TextView.class);
    payOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick();
      }
    });
    // The back button has no field, so its view is kept only here, for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_class, "method 'onViewClicked'");
    classView = view;
    // Three containers share onViewClicked and pass in the tapped view, and the fragment switches
    // on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_spec, "method 'onViewClicked'");
    specView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_sort, "method 'onViewClicked'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsListFragment target = this.target;
    // Checking and then nulling target first makes a repeated unbind fail at once instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuery = null;
    target.mLlSearch = null;
    target.mTvClass = null;
    target.mTvSpec = null;
    target.mTvSort = null;
    target.mTvCollect = null;
    target.mTvPayOrder = null;

    // Removing the listeners drops the references to the fragment that the anonymous listeners
    // hold.
    queryView.setOnClickListener(null);
    queryView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    payOrderView.setOnClickListener(null);
    payOrderView = null;
    backView.setOnClickListener(null);
    backView = null;
    classView.setOnClickListener(null);
    classView = null;
    specView.setOnClickListener(null);
    specView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
