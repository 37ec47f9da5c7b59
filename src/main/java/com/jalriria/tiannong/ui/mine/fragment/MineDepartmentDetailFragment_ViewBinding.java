/*
 * Binds the detail fragment's views. The constructor looks up each view by id in the inflated
 * layout, casts it and assigns it to the matching fragment field. It also attaches a debounced
 * click listener to the time label that calls timeClicked. unbind nulls those fields, detaches the
 * listener and clears the target, so a second call throws.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;
import com.jalriria.tiannong.view.piechart.PieChart;

public class MineDepartmentDetailFragment_ViewBinding implements Unbinder {
  private MineDepartmentDetailFragment target;

  private View tvTimeView;

  public MineDepartmentDetailFragment_ViewBinding(final MineDepartmentDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field and method if the layout has no such view.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'timeClicked'");
    target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // Kept so that unbind can remove the click listener.
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeClicked();
      }
    });
    target.mRecyclerOrgan = Utils.findRequiredViewAsType(source, R.id.recycler_organ, "field 'mRecyclerOrgan'", RecyclerView.class);
    target.mRecyclerLine = Utils.findRequiredViewAsType(source, R.id.recycler_line, "field 'mRecyclerLine'", RecyclerView.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.mTvEmptyDepartment = Utils.findRequiredViewAsType(source, R.id.tv_empty_department, "field 'mTvEmptyDepartment'", TextView.class);
  }

  @Override
  public void unbind() {
    MineDepartmentDetailFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mRecyclerOrgan = null;
    target.mRecyclerLine = null;
    target.mPieChart = null;
    target.mTvEmptyDepartment = null;

    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
