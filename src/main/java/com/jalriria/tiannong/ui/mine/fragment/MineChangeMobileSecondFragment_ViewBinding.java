/*
 * Connects the views of the second change-mobile screen to MineChangeMobileSecondFragment. The
 * constructor looks up the two input fields and the code text view, stores them in the fragment's
 * fields, and wires click listeners that call codeClick and okClick. The two clickable views are
 * kept in fields so unbind can later detach their listeners, and unbind may run only once.
 */
package com.jalriria.tiannong.ui.mine.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class MineChangeMobileSecondFragment_ViewBinding implements Unbinder {
    private MineChangeMobileSecondFragment target;

    private View view2131297186;
    private View view2131297275;

    public MineChangeMobileSecondFragment_ViewBinding(final MineChangeMobileSecondFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from source, and the quoted text
        // names the field or method in that error.
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'codeClick'");
        target.mTvCode = Utils.castView(view, R.id.tv_code, "field 'mTvCode'", TextView.class);
        view2131297186 = view;
        // The debouncing listener drops rapid repeated taps, so a quick double tap calls codeClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.codeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'okClick'");
        view2131297275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.okClick();
            }
        });
    }

    @Override
    public void unbind() {
        MineChangeMobileSecondFragment target = this.target;
        // Reading target first and then nulling it makes a second unbind fail at once rather than
        // clear the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtMobile = null;
        target.mEtCode = null;
        target.mTvCode = null;

        // Removing the listeners drops the anonymous classes' hold on the fragment, so the views
        // no longer reach it.
        view2131297186.setOnClickListener(null);
        view2131297186 = null;
        view2131297275.setOnClickListener(null);
        view2131297275 = null;
    }
}
