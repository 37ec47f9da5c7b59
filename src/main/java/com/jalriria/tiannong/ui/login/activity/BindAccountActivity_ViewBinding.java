/*
 * Connects BindAccountActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each view under the given root and attaches debounced listeners that
 * forward to codeClick and submitClick. unbind reverses all of this and may be called only once.
 */
package com.jalriria.tiannong.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class BindAccountActivity_ViewBinding implements Unbinder {
    private BindAccountActivity target;

    private View codeView;
    private View submitView;

    public BindAccountActivity_ViewBinding(BindAccountActivity target) {
        // With no root given, the search runs from the activity window's decor view, so this must
        // run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public BindAccountActivity_ViewBinding(final BindAccountActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, with a message naming the field, if the id is missing or
        // the view has another type.
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtCode =  Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        // tv_code is both a field and a click target. It is fetched once as a plain View, kept for
        // unbind, and then cast to TextView for the field.
        codeView = Utils.findRequiredView(source, R.id.tv_code, "field 'mTvCode' and method 'codeClick'");
        target.mTvCode = Utils.castView(codeView, R.id.tv_code, "field 'mTvCode'", TextView.class);
        codeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.codeClick();
            }
        });


        // tv_submit has no field; its View is kept only so unbind can remove the listener.
        submitView = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });

    }

    @Override
    public void unbind() {
        BindAccountActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvContent = null;
        target.mEtMobile = null;
        target.mEtCode = null;
        target.mTvCode = null;

        codeView.setOnClickListener(null);
        codeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
