/*
 * Connects MapSelectAddressActivity's fields to views found under a root view and routes taps on
 * the search bar to its onViewClicked. The bindings last until unbind, which clears the fields and
 * the stored listener view.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.base.view.SearchView;
import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class MapSelectAddressActivity_ViewBinding implements Unbinder {
  private MapSelectAddressActivity target;

  private View view7f090293;

  @UiThread
  public MapSelectAddressActivity_ViewBinding(MapSelectAddressActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapSelectAddressActivity_ViewBinding(final MapSelectAddressActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    View view;
    // The query view is both assigned to mSearch and given a click listener. It is kept in
    // view7f090293 so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.query, "field 'mSearch' and method 'onViewClicked'");
    target.mSearch = Utils.castView(view, R.id.query, "field 'mSearch'", SearchView.class);
    view7f090293 = view;
    // ButterKnife's debouncing listener drops a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSelectAddressActivity target = this.target;
    // A second unbind throws, since the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mMapView = null;
    target.mRecycler = null;
    target.mSearch = null;

    view7f090293.setOnClickListener(null);
    view7f090293 = null;
  }
}
