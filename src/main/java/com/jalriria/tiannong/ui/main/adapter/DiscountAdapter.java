/*
 * Lists order discount policies with a check icon per row, built with load-more enabled. Selection
 * is not toggled here; taps on the icon go to the host as child clicks, and it must update
 * isSelect and refresh.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceDiscountBean;

public class DiscountAdapter extends BaseLoadAdapter<OrderPlaceDiscountBean> {
    public DiscountAdapter() {
        super(R.layout.item_discount, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPlaceDiscountBean item) {
        helper.setText(R.id.tv_name, item.policyName);
        // The icon only mirrors isSelect, so the row changes only after the data changes and the
        // list is rebound.
        helper.setImageResource(R.id.iv_check, item.isSelect ? R.drawable.ic_check_on : R.drawable.ic_check_un);
        helper.addOnClickListener(R.id.iv_check);
    }
}
