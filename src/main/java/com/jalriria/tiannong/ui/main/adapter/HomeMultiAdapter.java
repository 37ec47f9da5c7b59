/*
 * Maps home page item types 1 to 6 to their row layouts in a multi-type list. Rows are inflated
 * according to each item's type, but convert binds no data, so they show only what their layouts
 * contain.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.HomeMultiBean;

import java.util.List;

@Deprecated
public class HomeMultiAdapter extends BaseMultiItemQuickAdapter<HomeMultiBean, BaseViewHolder> {
    public HomeMultiAdapter(List<HomeMultiBean> data) {
        super(data);
        // Each type number must match the value an item reports as its type, or that item has no
        // registered layout.
        addItemType(1, R.layout.item_home_text);
        addItemType(2, R.layout.item_home_goods);
        addItemType(3, R.layout.item_home_report);
        addItemType(4, R.layout.item_home_channel);
        addItemType(5, R.layout.item_home_notice);
        addItemType(6, R.layout.item_home_sell_skill);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeMultiBean item) {

    }
}
