/*
 * Lists discount policies whose amounts are edited through a shared number-keyboard popup. Tapping
 * an amount opens the popup with the current value and row position. The result comes back through
 * onKeyboardResult, which writes it into the bean, redraws the row and asks the listener to
 * recompute the order totals.
 */
package com.jalriria.tiannong.ui.main.adapter;

import android.view.View;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceDiscountBean;
import com.jalriria.tiannong.ui.main.listener.OrderSellPriceListener;
import com.jalriria.tiannong.ui.main.pop.OrderSellNumberPop;

public class OrderPlaceDiscountAdapter extends BaseLoadAdapter<OrderPlaceDiscountBean> implements OrderSellNumberPop.onKeyboardListener {

    /**
     * Created on first use and reused for every row, so only one popup instance exists per
     * adapter.
     */
    private OrderSellNumberPop mPop;
    private OrderSellPriceListener mListener;

    public OrderPlaceDiscountAdapter(OrderSellPriceListener listener) {
        super(R.layout.item_order_place_discount);
        this.mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPlaceDiscountBean item) {
        helper.setText(R.id.tv_name, item.policyName);
        helper.setText(R.id.tv_price, item.moneyPolicy + "");

        helper.getView(R.id.tv_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not at bind time, so it still matches
                // the row after other rows move. Flag 2 marks the value as a discount.
                showPop(item.moneyPolicy, helper.getAdapterPosition(), 2);
            }
        });
    }

    private void showPop(double moneyPolicy, int adapterPosition, int flag) {
        if (mPop == null) {
            mPop = new OrderSellNumberPop(mContext, this);
        }
        mPop.setData(moneyPolicy, adapterPosition, flag);
        mPop.showPopupWindow();
    }

    @Override
    public void onKeyboardResult(double var, int position, int flag) {
        // Every result is taken as a discount amount, whatever the flag is. The position is the
        // one passed to setData when the popup opened.
        mData.get(position).moneyPolicy = var;
        notifyItemChanged(position);
        // Called after the bean changes, so the listener recomputes totals from the new amount.
        mListener.onRefreshMoney();
    }
}
