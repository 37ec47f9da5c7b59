/*
 * Fills ClientNewActivity's one bound view, the title bar, from a source view and nulls it again
 * in unbind.
 */
package com.jalriria.tiannong.ui.client.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class ClientNewActivity_ViewBinding implements Unbinder {
  private ClientNewActivity target;

  public ClientNewActivity_ViewBinding(ClientNewActivity target) {
    // With no explicit source, views are looked up under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ClientNewActivity_ViewBinding(ClientNewActivity target, View source) {
    this.target = target;

    // The lookup throws when titleView is missing or is not a TitleView, so the layout must
    // provide it.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
  }

  @Override
  public void unbind() {
    ClientNewActivity target = this.target;
    // Target is null only after an earlier unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
