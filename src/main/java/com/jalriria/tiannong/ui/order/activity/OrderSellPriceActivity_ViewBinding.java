/*
 * Connects OrderSellPriceActivity's view fields and click handlers through ButterKnife. The
 * constructor finds each view under the source view, assigns it to the activity's package-private
 * fields, and attaches debouncing click listeners that call cbClicked, refreshClick, submitClick
 * and questionClicked. The four views that carry listeners are kept here so unbind can detach
 * them. unbind nulls every field and listener and can run only once.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.TitleView;
import com.jalriria.tiannong.R;

public class OrderSellPriceActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; its null value afterwards marks the binding as already cleared.
     */
    private OrderSellPriceActivity target;
    private View cbContractView;
    private View refreshView;
    private View submitView;
    private View questionView;

    public OrderSellPriceActivity_ViewBinding(OrderSellPriceActivity target) {
        // Uses the window's decor view as the root, so the whole activity hierarchy is searched.
        this(target, target.getWindow().getDecorView());
    }

    public OrderSellPriceActivity_ViewBinding(final OrderSellPriceActivity target, View source) {
        this.target = target;

        // The description string names the field in the error that ButterKnife raises when a
        // required view is missing or has the wrong type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'mTitleView'", TitleView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cb_contract, "field 'mCbContract' and method 'cbClicked'");
        target.mCbContract = Utils.castView(view, R.id.cb_contract, "field 'mCbContract'", CheckBox.class);
        cbContractView = view;
        // The debouncing listener filters rapid repeat taps before forwarding to cbClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cbClicked();
            }
        });
        target.mEtContract = Utils.findRequiredViewAsType(source, R.id.et_contract, "field 'mEtContract'", EditText.class);
        target.mLlContractOrange = Utils.findRequiredViewAsType(source, R.id.ll_contract_orange, "field 'mLlContractOrange'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh' and method 'refreshClick'");
        target.mTvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submitClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
        // The question icon has no field; it is looked up only to attach the questionClicked
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_contract_question, "method 'questionClicked'");
        questionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.questionClicked();
            }
        });
    }

    @Override
    public void unbind() {
        OrderSellPriceActivity target = this.target;
        // A second call throws instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mCbContract = null;
        target.mEtContract = null;
        target.mLlContractOrange = null;
        target.mTvRefresh = null;
        target.mTvSubmit = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener classes.
        cbContractView.setOnClickListener(null);
        cbContractView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        questionView.setOnClickListener(null);
        questionView = null;
    }
}
