/*
 * Wires the forecast-report screen's views into the activity's fields and sends their clicks to
 * its handlers. The constructor looks up each required view by id and casts it to the type its
 * field expects. It gives the three location text views and the report view debounced click
 * listeners: the location views call onViewClicked with the clicked view, and the report view
 * calls reportClick. unbind clears the fields and listeners and may run only once per binding.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class ForecastReportActivity_ViewBinding implements Unbinder {
  private ForecastReportActivity target;

  /**
   * Views that carry a listener are kept here so unbind can detach the listener later.
   */
  private View mProvinceView;

  private View mCityView;

  private View mAreaView;

  private View mReportView;

  @UiThread
  public ForecastReportActivity_ViewBinding(ForecastReportActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForecastReportActivity_ViewBinding(final ForecastReportActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // findRequiredView fails if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_provence, "field 'mTvProvence' and method 'onViewClicked'");
    target.mTvProvence = Utils.castView(view, R.id.tv_provence, "field 'mTvProvence'", TextView.class);
    mProvinceView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, which guards
    // against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
    target.mTvCity = Utils.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    mCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClicked'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    mAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // The report view has no field on the activity; only the click handler is bound, so it is held
    // just in mReportView.
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'reportClick'");
    mReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reportClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForecastReportActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails at the check above.
    this.target = null;

    target.mRecycler = null;
    target.mTvProvence = null;
    target.mTvCity = null;
    target.mTvArea = null;
    target.mEtContent = null;

    mProvinceView.setOnClickListener(null);
    mProvinceView = null;
    mCityView.setOnClickListener(null);
    mCityView = null;
    mAreaView.setOnClickListener(null);
    mAreaView = null;
    mReportView.setOnClickListener(null);
    mReportView = null;
  }
}
