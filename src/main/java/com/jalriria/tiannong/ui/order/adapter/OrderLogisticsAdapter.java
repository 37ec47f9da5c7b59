/*
 * Shows a list of image sources, one per row, each loaded into the row's image through GlideUtils;
 * rows hold nothing else.
 */
package com.jalriria.tiannong.ui.order.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;

public class OrderLogisticsAdapter extends BaseLoadAdapter<String> {

    public OrderLogisticsAdapter() {
        super(R.layout.item_order_logistics);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        GlideUtils.loadImage(item, helper.getView(R.id.iv_img));
    }

}
