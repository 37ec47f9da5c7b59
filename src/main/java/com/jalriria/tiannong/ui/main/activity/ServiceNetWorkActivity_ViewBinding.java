/*
 * Binds ServiceNetWorkActivity's map, name, address and bottom-bar views from a root view onto its
 * fields, and routes address taps to addressClick. Each lookup is required, so a missing or
 * wrong-typed view makes construction fail. unbind nulls those fields and detaches the listener,
 * and it works only once: a second call throws IllegalStateException.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.jalriria.tiannong.R;

public class ServiceNetWorkActivity_ViewBinding implements Unbinder {
  private ServiceNetWorkActivity target;

  /**
   * Holds the address view so that unbind can still remove its click listener after the activity
   * field has been cleared.
   */
  private View view7f090383;

  public ServiceNetWorkActivity_ViewBinding(ServiceNetWorkActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceNetWorkActivity_ViewBinding(final ServiceNetWorkActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'addressClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view7f090383 = view;
    // The debouncing listener ignores further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addressClick();
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServiceNetWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTvName = null;
    target.mTvAddress = null;
    target.mLlBottom = null;

    view7f090383.setOnClickListener(null);
    view7f090383 = null;
  }
}
