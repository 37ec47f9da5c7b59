/*
 * Binds MsgNoticeFragment's view fields and two click handlers to views found under the given
 * root, and unbind releases them. The constructor looks up each view by id, failing with the
 * quoted description when one is missing, and routes clicks on cb_check and tv_delete through
 * debouncing listeners to checkClicked and deleteClicked. unbind works once: it clears target
 * first, so a second call throws IllegalStateException.
 */
package com.jalriria.tiannong.ui.main.fragment.msg;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MsgNoticeFragment_ViewBinding implements Unbinder {
    private MsgNoticeFragment target;

    /**
     * Kept so unbind can detach the listeners set on these views.
     */
    private View cbCheckView;
    private View tvDeleteView;

    public MsgNoticeFragment_ViewBinding(MsgNoticeFragment target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", SwipeRecyclerView.class);
        target.mLlName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
        View view;
        // Found once as a plain View and then cast, so the same view serves as both the checkbox
        // field and the click source.
        view = Utils.findRequiredView(source, R.id.cb_check, "field 'mCbCheck' and method 'checkClicked'");
        target.mCbCheck = Utils.castView(view, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
        cbCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkClicked();
            }
        });
        target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottom'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteClicked'");
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MsgNoticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mLlName = null;
        target.mCbCheck = null;
        target.mFlBottom = null;

        // Listeners are removed and references dropped so these views no longer call into the
        // fragment.
        cbCheckView.setOnClickListener(null);
        cbCheckView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
