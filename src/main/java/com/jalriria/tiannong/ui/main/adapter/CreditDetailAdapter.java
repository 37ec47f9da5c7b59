/*
 * Binds credit flow entries to rows showing the flow description, the amount and the creation
 * time.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.CreditDetailBean;

public class CreditDetailAdapter extends BaseLoadAdapter<CreditDetailBean> {

    public CreditDetailAdapter() {
        super(R.layout.item_credit_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditDetailBean item) {

        helper.setText(R.id.tv_name, item.flowDetail);
        // The minus sign is added to every amount here, so each entry is shown as a deduction
        // whatever flowMoney holds.
        helper.setText(R.id.tv_price, "-" + item.flowMoney);

        helper.setText(R.id.tv_time, item.createTime);
    }
}
