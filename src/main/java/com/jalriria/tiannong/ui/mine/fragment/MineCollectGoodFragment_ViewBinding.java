/*
 * Connects MineCollectGoodFragment to its layout. The constructor looks up the select-all
 * checkbox, the bottom bar and the swipe list, and wires clicks on the checkbox and the delete
 * button to checkClicked and deleteClicked. The two clickable views are kept so unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MineCollectGoodFragment_ViewBinding implements Unbinder {
    private MineCollectGoodFragment target;

    private View view2131296402;
    private View view2131297201;

    public MineCollectGoodFragment_ViewBinding(final MineCollectGoodFragment target, View source) {
        this.target = target;

        View view;
        // The checkbox is both a field and a click target, so one lookup serves both and its view
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.cb_check, "field 'mCbCheck' and method 'checkClicked'");
        target.mCbCheck = Utils.castView(view, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
        view2131296402 = view;
        // The debouncing listener drops rapid repeated taps, so one quick double tap toggles the
        // select-all state once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkClicked();
            }
        });
        target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottom'", FrameLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", SwipeRecyclerView.class);
        // The delete button is bound only for its click and is never stored on the fragment.
        view = Utils.findRequiredView(source, R.id.tv_delete, "method 'deleteClicked'");
        view2131297201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MineCollectGoodFragment target = this.target;
        // Nulling target after reading it makes a second unbind throw rather than repeat the
        // clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCbCheck = null;
        target.mFlBottom = null;
        target.mRecycler = null;

        // Clearing the listeners drops the anonymous classes' hold on the fragment.
        view2131296402.setOnClickListener(null);
        view2131296402 = null;
        view2131297201.setOnClickListener(null);
        view2131297201 = null;
    }
}
