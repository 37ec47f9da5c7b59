/*
 * Links GoPayActivity's layout to its fields and click handler. The constructor finds three views
 * for the activity's fields and routes clicks on four views to onViewClicked, keeping each clicked
 * view so unbind can detach it. unbind clears the fields and listeners and may run only once. The
 * one-argument constructor searches from the activity window's decor view.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class GoPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that the bindings are gone.
     */
    private GoPayActivity target;

    /**
     * The clickable views are held only so unbind can remove their listeners.
     */
    private View view2131296716;
    private View view2131297370;
    private View view2131297162;
    private View view2131297175;

    public GoPayActivity_ViewBinding(GoPayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoPayActivity_ViewBinding(final GoPayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field name when the id is missing or the
        // view has another type.
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
        target.mTvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'mTvAllMoney'", TextView.class);
        // ll_deposit_pay is both a field and a click source, so it is looked up once, cast, and
        // then given its listener.
        view = Utils.findRequiredView(source, R.id.ll_deposit_pay, "field 'mLlDepositPay' and method 'onViewClicked'");
        target.mLlDepositPay = Utils.castView(view, R.id.ll_deposit_pay, "field 'mLlDepositPay'", LinearLayout.class);
        view2131296716 = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so one quick double tap does not
        // send two pay requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wx_pay, "method 'onViewClicked'");
        view2131297370 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ali_pay, "method 'onViewClicked'");
        view2131297162 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bank_agriculture, "method 'onViewClicked'");
        view2131297175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoPayActivity target = this.target;
        // A second unbind throws here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPayMoney = null;
        target.mTvAllMoney = null;
        target.mLlDepositPay = null;

        // Removing the listeners stops these views from referring back to the activity.
        view2131296716.setOnClickListener(null);
        view2131296716 = null;
        view2131297370.setOnClickListener(null);
        view2131297370 = null;
        view2131297162.setOnClickListener(null);
        view2131297162 = null;
        view2131297175.setOnClickListener(null);
        view2131297175 = null;
    }
}
