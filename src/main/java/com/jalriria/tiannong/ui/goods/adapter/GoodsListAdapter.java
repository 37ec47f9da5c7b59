/*
 * Binds each main product list row with an image, a title, a price or inquiry label, and a collect
 * icon whose taps are reported as child clicks.
 */
package com.jalriria.tiannong.ui.goods.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.GoodsListBean;

/**
 * 产品列表（主）
 */
public class GoodsListAdapter extends BaseLoadAdapter<GoodsListBean> {

    public GoodsListAdapter() {

        super(R.layout.item_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean bean) {
        //加载图片
        GlideUtils.loadGoodsImage(bean.pictureUrl, holder.getView(R.id.iv_img));

        //商品标题
        holder.setText(R.id.tv_name, bean.spuName);

        //商品价格
        String price = bean.isConsult.equals("0") ? "¥" + bean.salesPrice : "可询价";
        // isConsult is compared with the string "0": "0" gives ¥ plus salesPrice, and any other
        // value gives the inquiry label.
        holder.setText(R.id.tv_price, price);

        holder.addOnClickListener(R.id.iv_collect);

        //商品收藏状态
        holder.setImageResource(R.id.iv_collect, bean.isCollect.endsWith("1") ? R.mipmap.ic_collect_on : R.mipmap.ic_collect_un);

    }


}
