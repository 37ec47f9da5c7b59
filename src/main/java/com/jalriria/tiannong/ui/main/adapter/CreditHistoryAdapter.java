/*
 * Binds past credit lines to rows showing the credit name, start and end dates, contract code and
 * balance. It registers no click handling, so rows are display only.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.CreditListBean;

public class CreditHistoryAdapter extends BaseLoadAdapter<CreditListBean> {

    public CreditHistoryAdapter() {
        super(R.layout.item_credit_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditListBean item) {
        helper.setText(R.id.tv_name, item.creditName);
        helper.setText(R.id.tv_start_time, item.startDate);
        helper.setText(R.id.tv_end_time, item.endDate);
        helper.setText(R.id.tv_number, item.contractCode);
        // Concatenating with an empty string turns the numeric balance into text before it is
        // handed to setText.
        helper.setText(R.id.tv_money, "" + item.balance);
    }
}
