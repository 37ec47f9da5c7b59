/*
 * Binds home page goods to cards showing the picture, the product name and either a price or a
 * consult label.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.HomeGoodsListBean;

public class HomeGoodAdapter extends BaseLoadAdapter<HomeGoodsListBean> {

    public HomeGoodAdapter() {
        super(R.layout.item_home_goods );
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsListBean item) {
        GlideUtils.loadGoodsImage(item.pictureUrl, helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.spuName);
        // Only isConsult 0 shows the sales price with a yen sign; any other value replaces the
        // price with the inquiry label.
        helper.setText(R.id.tv_price, item.isConsult == 0 ? "¥" + item.salesPrice : "可询价");
    }
}
