/*
 * Connects MineDepositDetailActivity's annotated fields and click methods to views in its layout,
 * and disconnects them on unbind. The constructor looks up each required id under source, casts
 * it, and stores it in the target field. For clickable views it installs a
 * DebouncingOnClickListener that calls the activity's method. Those clickable views are also kept
 * in this object's own fields so unbind can detach their listeners. unbind may run once; a second
 * call throws because target is already null.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class MineDepositDetailActivity_ViewBinding implements Unbinder {
  private MineDepositDetailActivity target;

  private View tvTypeView;
  private View tvNameView;
  private View tvStartView;
  private View tvEndView;
  private View tvSearchView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this runs.
   */
  public MineDepositDetailActivity_ViewBinding(MineDepositDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineDepositDetailActivity_ViewBinding(final MineDepositDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'typeClicked'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    tvTypeView = view;
    // The debouncing listener filters rapid repeat taps before calling into the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'nameClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameClicked();
      }
    });
    target.mRbWeek = Utils.findRequiredViewAsType(source, R.id.rb_week, "field 'mRbWeek'", RadioButton.class);
    target.mRbMonth = Utils.findRequiredViewAsType(source, R.id.rb_month, "field 'mRbMonth'", RadioButton.class);
    target.mRbHistory = Utils.findRequiredViewAsType(source, R.id.rb_history, "field 'mRbHistory'", RadioButton.class);
    target.mRgTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'mRgTime'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onViewClicked'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so onViewClicked can tell start, end and search apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "field 'mTvEnd' and method 'onViewClicked'");
    target.mTvEnd = Utils.castView(view, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    // tv_search has no field in the activity. It is looked up only to route its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineDepositDetailActivity target = this.target;
    // A second unbind fails fast here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvType = null;
    target.mTvName = null;
    target.mRbWeek = null;
    target.mRbMonth = null;
    target.mRbHistory = null;
    target.mRgTime = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mLlHistory = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which reference
    // target.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
