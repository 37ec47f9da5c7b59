/*
 * Edits the quantity and unit price of each goods line in an order. Quantity changes through the
 * minus and plus buttons, or through a number-keyboard popup that is also used for the price.
 * Every change writes straight into the bean, redraws that row and calls onRefreshMoney so the
 * owner can recompute totals. The popup reports back through onKeyboardResult, with a flag saying
 * which field it edited.
 */
package com.jalriria.tiannong.ui.main.adapter;

import android.text.TextUtils;
import android.view.View;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.MathUtil;
import com.base.util.ToastUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceGoodsBean;
import com.jalriria.tiannong.ui.main.listener.OrderSellPriceListener;
import com.jalriria.tiannong.ui.main.pop.OrderSellNumberPop;

public class OrderPlaceGoodAdapter extends BaseLoadAdapter<OrderPlaceGoodsBean> implements OrderSellNumberPop.onKeyboardListener {

    private OrderSellPriceListener mListener;
    private OrderSellNumberPop mPop;

    public OrderPlaceGoodAdapter(OrderSellPriceListener listener) {
        super(R.layout.item_order_place_good);
        mListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPlaceGoodsBean item) {
        helper.setText(R.id.tv_name, item.spuName);
        // A null or empty skuUnit falls back to the same fixed unit text used in the stock list.
        helper.setText(R.id.tv_unit, "数量（" + (TextUtils.isEmpty(item.skuUnit) ? "吨" : item.skuUnit) + "）");
        helper.setText(R.id.tv_spec, item.specInfo);
        helper.setText(R.id.tv_number, item.quantity + "");
        helper.setText(R.id.tv_price, item.salesPrice + "");

        helper.getView(R.id.iv_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double quantity = item.quantity;

                // The minus button only acts while quantity is above 1. At 2 it becomes 1; at
                // exactly 1 it shows a toast and returns without redrawing or refreshing. A value
                // such as 1.5 still drops to 0.5, because only the value before the change is
                // checked.
                if (quantity > 1) {
                    item.quantity = MathUtil.sub(quantity, 1);
                } else {
                    ToastUtil.showToast("数量超出范围~");
                    return;
                }
                notifyItemChanged(helper.getAdapterPosition());
                mListener.onRefreshMoney();
            }
        });

        helper.getView(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double quantity = item.quantity;
                // The plus button has no upper bound. It adds 1 to whatever the current value is.
                item.quantity = MathUtil.add(quantity, 1);
                notifyItemChanged(helper.getAdapterPosition());
                mListener.onRefreshMoney();
            }
        });

        helper.getView(R.id.tv_number).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 0 tells onKeyboardResult to write the result into quantity.
                showPop(item.quantity, helper.getAdapterPosition(), 0);
            }
        });

        helper.getView(R.id.tv_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 sends the result to salesPrice. Any flag other than 0 takes the price
                // branch.
                showPop(item.salesPrice, helper.getAdapterPosition(), 1);
            }
        });
    }

    /**
     * @param position 请求的位置
     * @param flag     0数量，1价格， 2优惠
     */
    private void showPop(double var, int position, int flag) {
        // Created lazily and shared by all rows. Each call to setData replaces the value, position
        // and flag from the previous tap.
        if (mPop == null) {
            mPop = new OrderSellNumberPop(mContext, this);
        }
        mPop.setData(var, position, flag);
        mPop.showPopupWindow();
    }

    @Override
    public void onKeyboardResult(double var, int position, int flag) {
        if (flag == 0) {
            // Values typed in the popup are written as they are, without the at-least-1 check that
            // the minus button applies.
            mData.get(position).quantity = var;
        } else {
            mData.get(position).salesPrice = var;
        }
        notifyItemChanged(position);
        mListener.onRefreshMoney();
    }
}
