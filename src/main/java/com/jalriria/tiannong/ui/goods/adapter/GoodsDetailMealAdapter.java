/*
 * Binds each meal item row: an image loaded from pictureUrl, the name, the spec text, a price or
 * inquiry label, and a quantity line built from count and unit.
 */
package com.jalriria.tiannong.ui.goods.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailMealBean;

public class GoodsDetailMealAdapter extends BaseLoadAdapter<GoodsDetailMealBean> {


    public GoodsDetailMealAdapter() {
        super(R.layout.item_goods_detail_meal);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailMealBean item) {

        GlideUtils.loadImage(item.pictureUrl, holder.getView(R.id.iv_img));

        holder.setText(R.id.tv_name, item.spuName);
        holder.setText(R.id.tv_spec, item.specInfo);
        // An isConsult of 0 shows salesPrice after a ¥ sign; any other value shows the inquiry
        // label instead of a price.
        holder.setText(R.id.tv_price, item.isConsult == 0 ? "¥" + item.salesPrice : "可询价");
        // Two spaces follow the x, and count and unit are joined directly, so goodsNum 3 with
        // skuUnit "kg" reads "x  3kg".
        holder.setText(R.id.tv_number, "x  " + item.goodsNum + item.skuUnit);
    }


}
