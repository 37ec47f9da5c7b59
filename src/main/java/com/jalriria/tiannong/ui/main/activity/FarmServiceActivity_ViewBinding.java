/*
 * Binds FarmServiceActivity's recycler and routes clicks on four views to it. The report,
 * soil-test and test-report views all go to onViewClicked with the clicked view, so the activity
 * can switch on its id, and the more-skill view goes to moreClick. Each clicked view is kept in a
 * field so unbind can detach its listener. Binding fails when any required id is missing from the
 * root, which defaults to the window's decor view.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class FarmServiceActivity_ViewBinding implements Unbinder {
  private FarmServiceActivity target;

  private View view2131297306;

  private View view2131297264;

  private View view2131297344;

  private View view2131297260;

  public FarmServiceActivity_ViewBinding(FarmServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FarmServiceActivity_ViewBinding(final FarmServiceActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'onViewClicked'");
    view2131297306 = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks that arrive before the current
    // one has been handled, so a quick double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_need_test, "method 'onViewClicked'");
    view2131297264 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test_report, "method 'onViewClicked'");
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_skill, "method 'moreClick'");
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreClick();
      }
    });
  }

  @Override
  public void unbind() {
    FarmServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;

    // Listeners are removed before the fields are cleared, so the views stop holding the anonymous
    // listeners that refer to the activity.
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131297264.setOnClickListener(null);
    view2131297264 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
  }
}
