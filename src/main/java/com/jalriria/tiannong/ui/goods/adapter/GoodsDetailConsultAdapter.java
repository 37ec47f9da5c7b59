/*
 * Binds each consultation contact row. It shows the username and phone joined by " - ", and
 * registers the phone and chat icons as child-click targets.
 */
package com.jalriria.tiannong.ui.goods.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailConsultBean;

public class GoodsDetailConsultAdapter extends BaseLoadAdapter<GoodsDetailConsultBean> {


    public GoodsDetailConsultAdapter() {
        super(R.layout.item_goods_detail_consult);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailConsultBean bean) {
        holder.setText(R.id.tv_name, bean.username + " - " + bean.phone);
        // These child clicks go to the item-child-click listener the host sets on this adapter;
        // nothing here acts on them.
        holder.addOnClickListener(R.id.iv_mobile);
        holder.addOnClickListener(R.id.iv_talk);
    }


}
