/*
 * Binds one goods line of an order: image, name, spec, quantity with an optional unit, and price.
 * The parent order's source and status are fixed when the adapter is built. A source-1 order at
 * status 1 or lower shows the 可询价 placeholder instead of salesPrice.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import android.text.TextUtils;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.OrderGoodsListBean;

public class OrderGoodsAdapter extends BaseLoadAdapter<OrderGoodsListBean> {

    private int mOrderSource;
    private int mOrderStatus;

    public OrderGoodsAdapter(int orderSource,int status) {
        super(R.layout.item_order_goods);
        mOrderSource =orderSource;
        mOrderStatus =status;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderGoodsListBean item) {

        GlideUtils.loadImage(item.picUrl, helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_name, item.spuName);

        if (mOrderSource==1){
            if (mOrderStatus>1) {
                helper.setText(R.id.tv_price, "¥" + item.salesPrice);
            }else {
                helper.setText(R.id.tv_price, "可询价");
            }
        }else {
            helper.setText(R.id.tv_price, "¥" + item.salesPrice);
        }
        helper.setText(R.id.tv_spec, item.specInfo);
        // The unit is appended only when non-empty; quantity 3 with unit "kg" shows "x  3kg".
        helper.setText(R.id.tv_number,"x  "+ item.quantity + (TextUtils.isEmpty(item.skuUnit) ? "" : item.skuUnit));
    }




}
