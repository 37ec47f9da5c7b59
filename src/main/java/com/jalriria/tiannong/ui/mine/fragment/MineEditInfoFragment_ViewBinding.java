/*
 * Connects a MineEditInfoFragment to the views of its layout and later disconnects it. The
 * constructor finds each required view in source and stores it in the fragment's fields. It also
 * gives four of those views click listeners that call back into the fragment. unbind clears the
 * fields and listeners, and it may run only once per binding.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;
import com.jalriria.tiannong.view.RoundCornerImageView;

public class MineEditInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private MineEditInfoFragment target;

    /**
     * Each of these view fields keeps a clicked view, so unbind can still remove its listener
     * after the fragment's own field has been cleared.
     */
    private View view2131296644;

    private View view2131296622;

    private View view2131296621;

    private View view2131297275;

    public MineEditInfoFragment_ViewBinding(final MineEditInfoFragment target, View source) {
        this.target = target;

        View view;
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtContactName = Utils.findRequiredViewAsType(source, R.id.et_contact_name, "field 'mEtContactName'", EditText.class);
        // The license image needs both a field and a click handler, so the view is found once,
        // cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.iv_license, "field 'mIvLicense' and method 'onViewClicked'");
        target.mIvLicense = Utils.castView(view, R.id.iv_license, "field 'mIvLicense'", RoundCornerImageView.class);
        view2131296644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three image views call the same onViewClicked and pass the clicked view,
                // which is how the fragment tells them apart.
                target.onViewClicked(p0);
            }
        });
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
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'submitClick'");
        target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        view2131297275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The confirm button's handler takes no argument, so the clicked view is dropped.
                target.submitClick();
            }
        });
    }

    @Override
    public void unbind() {
        MineEditInfoFragment target = this.target;
        // Calling unbind twice throws here, before reaching the view fields below, which are
        // already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMobile = null;
        target.mEtName = null;
        target.mEtContactName = null;
        target.mIvLicense = null;
        target.mIvCardFront = null;
        target.mIvCardBack = null;
        target.mTvOk = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener classes, which capture target.
        view2131296644.setOnClickListener(null);
        view2131296644 = null;
        view2131296622.setOnClickListener(null);
        view2131296622 = null;
        view2131296621.setOnClickListener(null);
        view2131296621 = null;
        view2131297275.setOnClickListener(null);
        view2131297275 = null;
    }
}
