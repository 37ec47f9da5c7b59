/*
 * Lists sales per customer, each row showing the customer name with count, quantity and amount.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.MineSellCustomBean;

public class MineSellCustomAdapter extends BaseLoadAdapter<MineSellCustomBean> {

    public MineSellCustomAdapter() {
        super(R.layout.item_mine_sell_custom);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineSellCustomBean item) {
        helper.setText(R.id.tv_name, item.userName);
        // Joining with "" turns each number into a string for the CharSequence form of setText.
        helper.setText(R.id.tv_count, item.count + "");
        helper.setText(R.id.tv_quantity, item.quantity + "");
        helper.setText(R.id.tv_amount, item.amount + "");
    }
}
