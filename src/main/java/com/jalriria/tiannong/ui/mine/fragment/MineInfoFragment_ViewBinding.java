/*
 * Connects a MineInfoFragment to its layout. The constructor stores eight required views into the
 * fragment's fields and gives four row views click listeners that call changeMobileClick,
 * headClick, changeClick and nickNameClick. unbind clears the fields and listeners, and it may run
 * only once.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class MineInfoFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, and that null is what makes a second unbind throw.
     */
    private MineInfoFragment target;

    /**
     * The four clickable views are kept only here, because the fragment has no fields for them;
     * unbind needs them to drop their listeners.
     */
    private View view2131296729;

    private View view2131296721;

    private View view2131297181;

    private View view2131296731;

    public MineInfoFragment_ViewBinding(final MineInfoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is absent from source or the view is not of the
        // given class, so the layout and these types must match.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mTvContactName = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'mTvContactName'", TextView.class);
        target.mTvLicense = Utils.findRequiredViewAsType(source, R.id.tv_license, "field 'mTvLicense'", TextView.class);
        target.mTvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'mTvCard'", TextView.class);
        target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
        // Only a click method is bound to ll_mobile, so findRequiredView is used without castView.
        view = Utils.findRequiredView(source, R.id.ll_mobile, "method 'changeMobileClick'");
        view2131296729 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // None of the four handlers takes the clicked view, because each view maps to its
                // own method.
                target.changeMobileClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_head, "method 'headClick'");
        view2131296721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.headClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change, "method 'changeClick'");
        view2131297181 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'nickNameClick'");
        view2131296731 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.nickNameClick();
            }
        });
    }

    @Override
    public void unbind() {
        MineInfoFragment target = this.target;
        // Throws if unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvName = null;
        target.mIvHead = null;
        target.mTvMobile = null;
        target.mTvUserName = null;
        target.mTvContactName = null;
        target.mTvLicense = null;
        target.mTvCard = null;
        target.mLlInfo = null;

        // Removing each listener releases the fragment reference captured by its anonymous class.
        view2131296729.setOnClickListener(null);
        view2131296729 = null;
        view2131296721.setOnClickListener(null);
        view2131296721 = null;
        view2131297181.setOnClickListener(null);
        view2131297181 = null;
        view2131296731.setOnClickListener(null);
        view2131296731 = null;
    }
}
