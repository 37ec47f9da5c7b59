/*
 * Fills MineInviteActivity's code text and QR image fields from the given view tree and routes
 * taps on tv_copy to copyClick through a debouncing listener; unbind nulls both fields and takes
 * that listener off again.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

/**
 * Binds the code text, the QR image and the copy button of MineInviteActivity. unbind may be
 * called only once.
 */
public class MineInviteActivity_ViewBinding implements Unbinder {
  private MineInviteActivity target;

  private View tvCopyView;

  @UiThread
  public MineInviteActivity_ViewBinding(MineInviteActivity target) {
    // Searches the decor view, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInviteActivity_ViewBinding(final MineInviteActivity target, View source) {
    this.target = target;

    View view;
    target.mTvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mTvCode'", TextView.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'copyClick'");
    // Kept so unbind can detach the listener.
    tvCopyView = view;
    // The debouncing listener ignores a second tap that comes before the first has been handled,
    // so a fast double tap copies and toasts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.copyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCode = null;
    target.mIvCode = null;

    // Removing the listener also drops the anonymous class's reference to the activity through the
    // final target.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
  }
}
