/*
 * Wires EditInfoActivity's injected fields and click handlers to its layout. Each of the four
 * views that is both a field and a click target is fetched once as a View, cast for its field, and
 * given a debounced listener. tv_ok is looked up only for its listener. unbind clears the fields,
 * removes every listener, and can run only once.
 */
package com.jalriria.tiannong.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;
import com.jalriria.tiannong.view.RoundCornerImageView;

public class EditInfoActivity_ViewBinding implements Unbinder {
    private EditInfoActivity target;

    private View areaView;
    private View licenseView;
    private View cardFrontView;
    private View cardBackView;
    private View okView;

    public EditInfoActivity_ViewBinding(EditInfoActivity target) {
        // The decor view is the search root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
        this.target = target;

        // findRequiredView throws, with a message naming the field and method, if the layout lacks
        // this id.
        areaView = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'areaClick'");
        target.mTvArea = Utils.castView(areaView, R.id.tv_area, "field 'mTvArea'", TextView.class);
        areaView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.areaClick();
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
        // All three image slots share onViewClicked and pass the clicked view, so the handler
        // tells them apart by view id.
        licenseView = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onViewClicked'");
        target.mIvLicense = Utils.castView(licenseView, R.id.iv_license, "field 'mIvLicense'", RoundCornerImageView.class);
        licenseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        cardFrontView = Utils.findRequiredView(source, R.id.iv_card_front, "field 'mIvCardFront' and method 'onViewClicked'");
        target.mIvCardFront = Utils.castView(cardFrontView, R.id.iv_card_front, "field 'mIvCardFront'", RoundCornerImageView.class);
        cardFrontView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        cardBackView = Utils.findRequiredView(source, R.id.iv_card_back, "field 'mIvCardBack' and method 'onViewClicked'");
        target.mIvCardBack = Utils.castView(cardBackView, R.id.iv_card_back, "field 'mIvCardBack'", RoundCornerImageView.class);
        cardBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // tv_ok has no matching field; its View is held only so unbind can detach the listener.
        okView = Utils.findRequiredView(source, R.id.tv_ok, "method 'submitClick'");
        okView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditInfoActivity target = this.target;
        // target is nulled first, so a second unbind throws instead of touching fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvArea = null;
        target.mEtName = null;
        target.mEtContactName = null;
        target.mIvLicense = null;
        target.mIvCardFront = null;
        target.mIvCardBack = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity after unbinding.
        areaView.setOnClickListener(null);
        areaView = null;

        licenseView.setOnClickListener(null);
        licenseView = null;
        cardFrontView.setOnClickListener(null);
        cardFrontView = null;
        cardBackView.setOnClickListener(null);
        cardBackView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
