/*
 * Finds the recycler view in the inflated layout and assigns it to CropFragment.mRecycler,
 * throwing if it's missing or of another type; unbind clears it and rejects a second call.
 */
package com.jalriria.tiannong.ui.login.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class CropFragment_ViewBinding implements Unbinder {
  private CropFragment target;

  public CropFragment_ViewBinding(CropFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CropFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
