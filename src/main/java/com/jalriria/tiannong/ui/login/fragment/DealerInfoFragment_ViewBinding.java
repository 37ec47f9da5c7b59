/*
 * Connects a DealerInfoFragment's fields and click handlers to the views found under an inflated
 * source view, and later disconnects them. The constructor looks up each required view by id and
 * casts it where the fragment's field needs a specific type. It then installs debouncing click
 * listeners that forward to the fragment's areaClick, onViewClicked or submitClick. Every view
 * that gets a listener is also kept in this object's own fields so unbind can remove that listener
 * again. unbind may run only once; a second call throws.
 */
package com.jalriria.tiannong.ui.login.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;
import com.jalriria.tiannong.view.RoundCornerImageView;

public class DealerInfoFragment_ViewBinding implements Unbinder {
    private DealerInfoFragment target;
    /**
     * Each of these five fields holds a view that received a click listener in the constructor, so
     * unbind can detach that listener later.
     */
    private View view7f090391;
    private View view7f090184;
    private View view7f09016e;
    private View view7f09016d;
    private View view7f0903fb;

    public DealerInfoFragment_ViewBinding(final DealerInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when no view with this id exists under source, and the
        // description string names the field and method in that failure.
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'areaClick'");
        target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
        view7f090391 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.areaClick();
            }
        });
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onViewClicked'");
        target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", RoundCornerImageView.class);
        view7f090184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The license, card front and card back images all route to the same
                // onViewClicked, which receives the clicked view as its argument.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_front, "field 'mIvCardFront' and method 'onViewClicked'");
        target.mIvCardFront = Utils.castView(view, R.id.iv_card_front, "field 'mIvCardFront'", RoundCornerImageView.class);
        view7f09016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'mIvCardBack' and method 'onViewClicked'");
        target.mIvCardBack = Utils.castView(view, R.id.iv_card_back, "field 'mIvCardBack'", RoundCornerImageView.class);
        view7f09016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_ok has no matching field in the fragment, so only its listener is bound and the view
        // itself is kept only here.
        view7f0903fb = Utils.findRequiredView(source, R.id.tv_ok, "method 'submitClick'");
        view7f0903fb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
    }

    @Override
    public void unbind() {
        DealerInfoFragment target = this.target;
        // target is nulled right after this check, so a second unbind call fails here instead of
        // touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fragment's view fields drops its references to views that no longer belong
        // to it after unbinding.
        target.mTvArea = null;
        target.mEtName = null;
        target.mEtContactName = null;
        target.mIvLicense = null;
        target.mIvCardFront = null;
        target.mIvCardBack = null;

        // Removing each listener breaks the link from the view to the anonymous listener, which
        // still holds the fragment as target.
        view7f090391.setOnClickListener(null);
        view7f090391 = null;
        view7f090184.setOnClickListener(null);
        view7f090184 = null;
        view7f09016e.setOnClickListener(null);
        view7f09016e = null;
        view7f09016d.setOnClickListener(null);
        view7f09016d = null;
        view7f0903fb.setOnClickListener(null);
        view7f0903fb = null;
    }
}
