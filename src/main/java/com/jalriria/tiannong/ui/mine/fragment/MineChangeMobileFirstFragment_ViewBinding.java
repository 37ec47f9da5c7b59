/*
 * Connects MineChangeMobileFirstFragment to its layout: it sets mEtPsd from the et_psd view and
 * routes debounced taps on tv_next to nextClick. unbind clears the field and the listener, and
 * throws if it is called a second time.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class MineChangeMobileFirstFragment_ViewBinding implements Unbinder {
  private MineChangeMobileFirstFragment target;

  /**
   * Held only so unbind can remove the click listener.
   */
  private View view2131297268;

  public MineChangeMobileFirstFragment_ViewBinding(final MineChangeMobileFirstFragment target,
      View source) {
    this.target = target;

    View view;
    target.mEtPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'mEtPsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'nextClick'");
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextClick();
      }
    });
  }

  @Override
  public void unbind() {
    MineChangeMobileFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest is what makes a second unbind throw.
    this.target = null;

    target.mEtPsd = null;

    view2131297268.setOnClickListener(null);
    view2131297268 = null;
  }
}
