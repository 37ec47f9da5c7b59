/*
 * Attaches the activity's SwipeRecyclerView to mRecycler from the given root view, failing on a
 * missing or mistyped view. unbind clears the field once, and a second unbind throws
 * IllegalStateException.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class TestReportActivity_ViewBinding implements Unbinder {
  private TestReportActivity target;

  public TestReportActivity_ViewBinding(TestReportActivity target) {
    // The one-argument form searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TestReportActivity_ViewBinding(TestReportActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", SwipeRecyclerView.class);
  }

  @Override
  public void unbind() {
    TestReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
