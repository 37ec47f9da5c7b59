/*
 * Connects a MineInfoNameFragment to its layout. The constructor stores four required views in the
 * fragment and makes tv_ok call saveClicked, and unbind clears them once.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class MineInfoNameFragment_ViewBinding implements Unbinder {
    private MineInfoNameFragment target;
    /**
     * Kept so unbind can remove the tv_ok listener after the fragment's mTvOk has been cleared.
     */
    private View view2131297275;

    public MineInfoNameFragment_ViewBinding(final MineInfoNameFragment target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
        // tv_ok is both a field and a click target, so it is found once, cast for the field and
        // kept for the listener.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'saveClicked'");
        target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        view2131297275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MineInfoNameFragment target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mEtName = null;
        target.mTvInfo = null;
        target.mTvOk = null;

        // Dropping the listener releases the fragment captured by the anonymous listener.
        view2131297275.setOnClickListener(null);
        view2131297275 = null;
    }
}
