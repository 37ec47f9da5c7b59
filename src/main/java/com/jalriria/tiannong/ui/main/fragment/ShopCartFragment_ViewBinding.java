/*
 * Connects ShopCartFragment's views and click handlers to a layout root, in the form of a Butter
 * Knife binding. The constructor looks up each required view, assigns it to the fragment's field,
 * and wires tv_submit, cb_contract and iv_contract_question to submitClick, contractClicked and
 * questionClick through debouncing listeners. unbind clears those fields and listeners and may run
 * only once.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class ShopCartFragment_ViewBinding implements Unbinder {

    private ShopCartFragment target;

    /**
     * Clicked views are kept so unbind can detach their listeners.
     */
    private View submitView;
    private View contractView;
    private View questionView;

    /**
     * Each required lookup throws if the id is absent from source, and the description string
     * appears in that error.
     */
    public ShopCartFragment_ViewBinding(final ShopCartFragment target, View source) {
        this.target = target;

        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
        target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
        target.mLlContract = Utils.findRequiredViewAsType(source, R.id.ll_contract, "field 'mLlContract'", LinearLayout.class);

        //submit
        View viewSubmit = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submitClick'");
        target.mTvSubmit = Utils.castView(viewSubmit, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        this.submitView = viewSubmit;
        // The debouncing listener ignores quick repeat clicks, so a double tap does not run
        // submitClick twice.
        viewSubmit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submitClick();
            }
        });

        //contract
        View viewContract = Utils.findRequiredView(source, R.id.cb_contract, "field 'mCbContract' and method 'contractClicked'");
        target.mCbContract = Utils.castView(viewContract, R.id.cb_contract, "field 'mCbContract'", CheckBox.class);
        this.contractView = viewContract;
        viewContract.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.contractClicked();
            }
        });

        //question
        View viewQuestion = Utils.findRequiredView(source, R.id.iv_contract_question, "method 'questionClick'");
        this.questionView = viewQuestion;
        viewQuestion.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.questionClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShopCartFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mTvPrice = null;
        target.mLlPrice = null;
        target.mLlBottom = null;
        target.mLlContract = null;
        target.mTvSubmit = null;
        target.mCbContract = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbinding.
        submitView.setOnClickListener(null);
        submitView = null;

        contractView.setOnClickListener(null);
        contractView = null;

        questionView.setOnClickListener(null);
        questionView = null;
    }
}
