/*
 * Lists points records, each showing its description, the amount with a leading plus sign, and its
 * creation time.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.IntegerListBean;

public class MineIntegerAdapter extends BaseLoadAdapter<IntegerListBean> {

    public MineIntegerAdapter() {
        super(R.layout.item_mine_integer);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegerListBean item) {
        helper.setText(R.id.tv_name, item.description);
        helper.setText(R.id.tv_number, "+"+item.amount);
        helper.setText(R.id.tv_time, item.createTime);
    }
}
