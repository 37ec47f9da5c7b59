/*
 * Lists balance entries by product, each showing its name with a yuan unit and its amount rounded
 * to two decimals.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.BalanceListBean;

import java.math.BigDecimal;

public class MineMoneyAdapter extends BaseLoadAdapter<BalanceListBean> {

    public MineMoneyAdapter() {
        super(R.layout.item_client_detail_deposit, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceListBean item) {
        helper.setText(R.id.tv_name, item.FCPX + "（元）");
        // Rounds half up to two places and then prints the double, so 3.456 shows as 3.46, while
        // 12.50 shows as 12.5 because the trailing zero is lost.
        helper.setText(R.id.tv_money, new BigDecimal(item.FAMT).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "");
    }
}
