/*
 * Connects ClientAddActivity to its layout. Each id is looked up under a source view, cast to the
 * field's type and stored on the activity, and each tappable view gets a listener that calls the
 * matching activity method. The tappable views are also kept here so unbind can detach their
 * listeners. Create the binding once the content view is set, and call unbind only once, since a
 * second call throws.
 */
package com.jalriria.tiannong.ui.client.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.view.RoundCornerImageView;

/**
 * Binds the views of ClientAddActivity and its click handlers.
 */
public class ClientAddActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. Unbind sets it to null, which is how a repeated unbind is caught.
   */
  private ClientAddActivity target;

  /**
   * This field and the eight below hold the nine views that got click listeners, so unbind can
   * clear those listeners through them.
   */
  private View tvTypeView;

  private View tvAddressView;

  private View tvAreaView;

  private View tvCropView;

  private View ivCardBackView;

  private View ivCardFrontView;

  private View ivLicenseView;

  private View tvOkView;

  private View tvDeleteView;

  /**
   * Looks views up under the window's decor view, so the activity's layout must already be set or
   * the required lookups fail.
   */
  public ClientAddActivity_ViewBinding(ClientAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source or the view has another type. The
   * quoted description names the field, and the method when there is one, in that error.
   */
  public ClientAddActivity_ViewBinding(final ClientAddActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
    // Tappable views are fetched untyped first, so the same View can be cast for the field, kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'typeClick'");
    target.mTvType = Utils.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    tvTypeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a double tap
    // does not run typeClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeClick();
      }
    });
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'addressClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressClick();
      }
    });
    target.mLlArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'mLlArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'areaClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaClick();
      }
    });
    target.mLlSquare = Utils.findRequiredViewAsType(source, R.id.ll_square, "field 'mLlSquare'", LinearLayout.class);
    target.mEtSquare = Utils.findRequiredViewAsType(source, R.id.et_square, "field 'mEtSquare'", EditText.class);
    // The licence image and both card images share onViewClicked and pass it the tapped view, so
    // that handler has to tell the three apart by the view it gets.
    view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onViewClicked'");
    target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", RoundCornerImageView.class);
    ivLicenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlCrops = Utils.findRequiredViewAsType(source, R.id.ll_crops, "field 'mLlCrops'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_crop, "field 'mTvCrop' and method 'cropClick'");
    target.mTvCrop = Utils.castView(view, R.id.tv_crop, "field 'mTvCrop'", TextView.class);
    tvCropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cropClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'mIvCardFront' and method 'onViewClicked'");
    target.mIvCardFront = Utils.castView(view, R.id.iv_card_front, "field 'mIvCardFront'", RoundCornerImageView.class);
    ivCardFrontView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'mIvCardBack' and method 'onViewClicked'");
    target.mIvCardBack = Utils.castView(view, R.id.iv_card_back, "field 'mIvCardBack'", RoundCornerImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'deleteClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'okClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.okClick();
      }
    });
    // The contact-name field is bound to the et_user_name view. It is a plain required field with
    // no listener.
    target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtContactName'", EditText.class);
  }

  /**
   * Drops every reference this binding set up. Afterwards the activity's view fields are null, so
   * code that runs later must not use them.
   */
  @Override
  public void unbind() {
    ClientAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor set is nulled here, including those without listeners.
    target.mTitleView = null;
    target.mTvType = null;
    target.mEtMobile = null;
    target.mLlName = null;
    target.mEtName = null;
    target.mLlAddress = null;
    target.mTvAddress = null;
    target.mLlArea = null;
    target.mTvArea = null;
    target.mLlSquare = null;
    target.mEtSquare = null;
    target.mIvLicense = null;
    target.mLlCrops = null;
    target.mTvCrop = null;
    target.mIvCardFront = null;
    target.mIvCardBack = null;
    target.mTvDelete = null;
    target.mTvOk = null;
    target.mEtContactName = null;

    // The listeners are anonymous classes that hold the final target, so removing them stops the
    // views from keeping the activity reachable.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    tvCropView.setOnClickListener(null);
    tvCropView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    ivCardFrontView.setOnClickListener(null);
    ivCardFrontView = null;
    ivLicenseView.setOnClickListener(null);
    ivLicenseView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
