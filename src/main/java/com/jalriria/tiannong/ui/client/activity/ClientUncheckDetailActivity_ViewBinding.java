/*
 * Binds the views of the client review detail screen to the activity's fields and wires five
 * clickable views to its handlers, following ButterKnife's Unbinder contract. The constructor
 * looks up each id under a root view and casts it to the field's type. For each clickable view,
 * the view is also kept in a field of this binder so that unbind can detach its listener later.
 * unbind clears the activity's fields and those listeners, and it may run only once.
 */
package com.jalriria.tiannong.ui.client.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.view.RoundCornerImageView;

public class ClientUncheckDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private ClientUncheckDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in the
   * activity's mIvLicense field.
   */
  private View licenseView;

  private View cardFrontView;

  private View cardBackView;

  /**
   * The refuse and pass views have no activity field, so these binder fields are the only
   * references to them.
   */
  private View refuseView;

  private View passView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window. The
   * activity's content view must already be set when this runs.
   */
  public ClientUncheckDetailActivity_ViewBinding(ClientUncheckDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted description passed with each lookup names the field or method in the error raised
   * when a required id is missing from source.
   */
  public ClientUncheckDetailActivity_ViewBinding(final ClientUncheckDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mTvSquare = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'mTvSquare'", TextView.class);
    target.mTvCorps = Utils.findRequiredViewAsType(source, R.id.tv_corps, "field 'mTvCorps'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mLlArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
    target.mLlSquare = Utils.findRequiredViewAsType(source, R.id.ll_square, "field 'mLlSquare'", LinearLayout.class);
    target.mLlCorps = Utils.findRequiredViewAsType(source, R.id.ll_corps, "field 'mLlCorps'", LinearLayout.class);
    // Found and cast in two steps because this one view fills a field and is also the click source
    // for onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onViewClicked'");
    target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", RoundCornerImageView.class);
    licenseView = view;
    // The debouncing listener ignores repeat clicks until the main thread re-enables it, so a fast
    // double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three image views share this handler, which must tell them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'mIvCardFront' and method 'onViewClicked'");
    target.mIvCardFront = Utils.castView(view, R.id.iv_card_front, "field 'mIvCardFront'", RoundCornerImageView.class);
    cardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'mIvCardBack' and method 'onViewClicked'");
    target.mIvCardBack = Utils.castView(view, R.id.iv_card_back, "field 'mIvCardBack'", RoundCornerImageView.class);
    cardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlLicense = Utils.findRequiredViewAsType(source, R.id.ll_license, "field 'mLlLicense'", LinearLayout.class);
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    target.tvSubmitName = Utils.findRequiredViewAsType(source, R.id.tv_submit_name, "field 'tvSubmitName'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mLlHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'mLlHistory'", LinearLayout.class);
    target.mRecyclerHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history, "field 'mRecyclerHistory'", RecyclerView.class);
    target.mTvHistoryNumber = Utils.findRequiredViewAsType(source, R.id.tv_history_number, "field 'mTvHistoryNumber'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    // Refuse and pass both call checkClicked, which must branch on the id of the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'checkClicked'");
    refuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'checkClicked'");
    passView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClientUncheckDetailActivity target = this.target;
    // A second call to unbind throws here instead of dereferencing views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared so that the binder is marked cleared.
    this.target = null;

    target.mTvName = null;
    target.mTvType = null;
    target.mTvMobile = null;
    target.mTvAddress = null;
    target.mTvArea = null;
    target.mTvSquare = null;
    target.mTvCorps = null;
    target.mLlAddress = null;
    target.mLlArea = null;
    target.mLlSquare = null;
    target.mLlCorps = null;
    target.mIvLicense = null;
    target.mIvCardFront = null;
    target.mIvCardBack = null;
    target.mLlLicense = null;
    target.mLlCard = null;
    target.tvSubmitName = null;
    target.tvSubmitTime = null;
    target.mRecycler = null;
    target.mLlBottom = null;
    target.mLlHistory = null;
    target.mRecyclerHistory = null;
    target.mTvHistoryNumber = null;
    target.mTitleView = null;
    target.mTvStatus = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer keep the activity reachable.
    licenseView.setOnClickListener(null);
    licenseView = null;
    cardFrontView.setOnClickListener(null);
    cardFrontView = null;
    cardBackView.setOnClickListener(null);
    cardBackView = null;
    refuseView.setOnClickListener(null);
    refuseView = null;
    passView.setOnClickListener(null);
    passView = null;
  }
}
