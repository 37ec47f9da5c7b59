/*
 * Shows cart goods as order rows with image, name, spec, quantity with unit, and addPrice prefixed
 * with ¥. It shares its row layout with OrderSubmitPriceAdapter.
 */
package com.jalriria.tiannong.ui.order.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.ShopCartGoodsBean;

public class OrderSubmitAdapter extends BaseLoadAdapter<ShopCartGoodsBean> {

    public OrderSubmitAdapter() {
        super(R.layout.item_order_submit_price);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartGoodsBean item) {
        GlideUtils.loadImage(item.picUrl, helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.spuName);
        helper.setText(R.id.tv_spec, item.specInfo);
        // Quantity and unit are joined with no space between them: quantity 2 with unit "kg" shows
        // "x  2kg".
        helper.setText(R.id.tv_number, "x  " + item.quantity + item.skuUnit);
        helper.setText(R.id.tv_price, "¥" + item.addPrice);
    }

}
