/*
 * Binds each related-article row with its title and a read-count label placed directly before
 * clickNum, so clickNum 120 shows the label followed by 120.
 */
package com.jalriria.tiannong.ui.goods.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.GoodsArticleListBean;

public class GoodsDetailNewsAdapter extends BaseLoadAdapter<GoodsArticleListBean> {


    public GoodsDetailNewsAdapter() {
        super(R.layout.item_goods_detail_news, true);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsArticleListBean bean) {
        holder.setText(R.id.tv_name, bean.itemName);
        holder.setText(R.id.tv_number, "阅读量" + bean.clickNum);
    }


}
