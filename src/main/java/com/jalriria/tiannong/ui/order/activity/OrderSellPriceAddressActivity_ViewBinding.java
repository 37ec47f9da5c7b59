/*
 * Connects OrderSellPriceAddressActivity's three text fields through ButterKnife and routes taps
 * on the save button to saveClick. The save view has no field in the activity and is stored here
 * only so that unbind can remove its listener. unbind nulls the fields and the listener, and
 * calling it a second time throws.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class OrderSellPriceAddressActivity_ViewBinding implements Unbinder {
    private OrderSellPriceAddressActivity target;
    private View saveView;

    public OrderSellPriceAddressActivity_ViewBinding(OrderSellPriceAddressActivity target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public OrderSellPriceAddressActivity_ViewBinding(final OrderSellPriceAddressActivity target, View source) {
        this.target = target;

        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        target.mEtDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mEtDetail'", EditText.class);
        View view;
        // tv_save is looked up only for its click; the message names the method in the error
        // raised if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'saveClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveClick();
            }
        });
    }

    @Override
    public void unbind() {
        OrderSellPriceAddressActivity target = this.target;
        // The target reference doubles as the bound flag, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtName = null;
        target.mEtMobile = null;
        target.mEtDetail = null;

        // Detaching the listener drops the reference the view holds back to the activity.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
