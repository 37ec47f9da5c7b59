/*
 * Binds each credit line to a row showing its name with a yuan suffix, its total balance, the used
 * amount, the remaining amount and its expiry date. Taps on the info view are registered as child
 * clicks for the host to handle.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.MathUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.CreditListBean;

public class CreditAdapter extends BaseLoadAdapter<CreditListBean> {

    public CreditAdapter() {
        super(R.layout.item_credit);
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditListBean item) {
        helper.addOnClickListener(R.id.tv_info);
        helper.setText(R.id.tv_name, item.creditName + "（元）");
        helper.setText(R.id.tv_money, "" + item.balance);
        helper.setText(R.id.tv_use, "" + item.balanceUsed);
        // The remaining amount is not stored on the item; it is computed on each bind from balance
        // and balanceUsed through MathUtil.sub.
        helper.setText(R.id.tv_price, MathUtil.sub(item.balance, item.balanceUsed) + "");
        helper.setText(R.id.tv_time, "失效时间：" + item.endDate);
    }
}
