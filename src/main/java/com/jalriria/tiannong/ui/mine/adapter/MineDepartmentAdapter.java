/*
 * Binds department summary rows with name, count, quantity and amount; the time view shows the
 * item's code rather than a time.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.DepartmentItemBean;

public class MineDepartmentAdapter extends BaseLoadAdapter<DepartmentItemBean> {

    public MineDepartmentAdapter() {
        super(R.layout.item_mine_department, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentItemBean item) {
        helper.setText(R.id.tv_name, item.name);
        // Each number is joined with "" so setText receives a string rather than a number.
        helper.setText(R.id.tv_count, item.count + "");
        helper.setText(R.id.tv_quantity, item.quantity + "");
        helper.setText(R.id.tv_amount, item.amount + "");
        helper.setText(R.id.tv_time, item.code + "");
    }
}
