/*
 * Binds each payment line into a row: its key as the name, its value after a yuan sign, and a
 * not-enough notice.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.order.bean.PaymentDetailBean;

public class GoPayAdapter extends BaseLoadAdapter<PaymentDetailBean.LineListBean> {

    public GoPayAdapter() {
        super(R.layout.item_go_pay);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentDetailBean.LineListBean item) {
        helper.setText(R.id.tv_name, item.lineKey);
        helper.setText(R.id.tv_price, "¥" + item.lineValue);
        // The notice is visible only when isCanBuy is false.
        helper.setGone(R.id.tv_no_enough, !item.isCanBuy);
    }
}
