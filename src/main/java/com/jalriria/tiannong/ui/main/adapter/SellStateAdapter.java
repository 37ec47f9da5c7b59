/*
 * Binds one row per daily sales record, showing the display time, the daily sales figure and the
 * daily rank over the daily total.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.SellStateBean;

public class SellStateAdapter extends BaseLoadAdapter<SellStateBean.LstSalesBean> {

    public SellStateAdapter() {
        super(R.layout.item_sell_state,true);
    }

    @Override
    protected void convert(BaseViewHolder helper, SellStateBean.LstSalesBean item) {
        helper.setText(R.id.tv_time,item.displayTime);
        helper.setText(R.id.tv_price,item.salesDaily+"");
        helper.setText(R.id.tv_number,item.rankDaily+"");
        // Together with tv_number this reads as rank over total. For example, rankDaily 3 and
        // numDaily 20 display "3" and "/20".
        helper.setText(R.id.tv_number1,"/"+item.numDaily);

    }
}
