/*
 * Connects MineCardFragment to its layout. The constructor finds the two picture views and the OK
 * view, assigns the pictures to the fragment's fields, and attaches debouncing click listeners
 * that call onViewClicked or okClicked. unbind reverses this and can run only once, because a
 * second call finds target null and throws.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;
import com.jalriria.tiannong.view.RoundCornerImageView;

public class MineCardFragment_ViewBinding implements Unbinder {
  private MineCardFragment target;

  /**
   * Each view field is kept only so unbind can detach its listener.
   */
  private View view2131296622;

  private View view2131296621;

  private View view2131297275;

  public MineCardFragment_ViewBinding(final MineCardFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and its error names the field and
    // method given here.
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'mIvCardFront' and method 'onViewClicked'");
    target.mIvCardFront = Utils.castView(view, R.id.iv_card_front, "field 'mIvCardFront'", RoundCornerImageView.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'mIvCardBack' and method 'onViewClicked'");
    target.mIvCardBack = Utils.castView(view, R.id.iv_card_back, "field 'mIvCardBack'", RoundCornerImageView.class);
    view2131296621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'okClicked'");
    view2131297275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MineCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind throw instead of touching fields that are
    // already nulled.
    this.target = null;

    target.mIvCardFront = null;
    target.mIvCardBack = null;

    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296621.setOnClickListener(null);
    view2131296621 = null;
    view2131297275.setOnClickListener(null);
    view2131297275 = null;
  }
}
