/*
 * Lists search-history strings. Each row uses item_goods_search and shows the string in tv_name.
 */
package com.jalriria.tiannong.ui.goods.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;

/**
 * 描述 商品搜索的历史记录，标签样式
 */
public class GoodsSearchAdapter extends BaseLoadAdapter<String> {
    public GoodsSearchAdapter() {
        super(R.layout.item_goods_search);
    }

    /**
     * The item itself is the text, so there is nothing else to bind per row.
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
