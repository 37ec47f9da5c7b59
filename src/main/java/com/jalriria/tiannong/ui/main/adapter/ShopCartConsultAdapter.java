/*
 * Binds cart rows to the same item layout as the common cart, with the same line-name label, spec,
 * quantity, unit and checkbox. Unlike ShopCartCommonAdapter, it sets no value on tv_price.
 * Quantity and checkbox taps are only registered as child clicks for an outside listener to
 * handle.
 */
package com.jalriria.tiannong.ui.main.adapter;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialLabelUnit;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.base.util.UIUtil;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.ShopCartGoodsBean;

public class ShopCartConsultAdapter extends BaseLoadAdapter<ShopCartGoodsBean> {


    public ShopCartConsultAdapter() {
        super(R.layout.item_shop_cart);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopCartGoodsBean item) {

        helper.addOnClickListener(R.id.iv_reduce);
        helper.addOnClickListener(R.id.tv_number);
        helper.addOnClickListener(R.id.iv_add);

        // The image is loaded from picUrl on every bind, so a recycled row gets the current item's
        // picture.
        GlideUtils.loadImage(item.picUrl,helper.getView(R.id.iv_img));

        SimplifySpanBuild lineSpanBuild = new SimplifySpanBuild();
        SpecialLabelUnit unit = new SpecialLabelUnit(item.lineName, UIUtil.getColor(R.color.def_orange),
                ViewUtil.sp2px(12), UIUtil.getColor(R.color.bg_orange))
                .setLabelBgRadius(5).setPadding(5)
                .setPaddingLeft(10).setPaddingRight(10).setGravity(2);
        lineSpanBuild.append(unit).append(" ").append(item.spuName);
        helper.setText(R.id.tv_name, lineSpanBuild.build());
        helper.setText(R.id.tv_spec, item.specInfo);
        helper.setText(R.id.tv_number, item.quantity + "");
        helper.setText(R.id.tv_unit, item.skuUnit);
        // The checkbox icon is chosen from isSelect on each bind. setAllCheck relies on this when
        // it redraws.
        helper.setImageResource(R.id.iv_check, item.isSelect?R.drawable.ic_check_on:R.drawable.ic_check_un);
        helper.addOnClickListener(R.id.iv_check);

    }
    public void setAllCheck(boolean isSelect){
        // Sets isSelect on every loaded bean, then redraws all rows so each checkbox picks up the
        // new state.
        for (ShopCartGoodsBean goodsBean:mData){
            goodsBean.isSelect=isSelect;
        }
        notifyDataSetChanged();
    }
}
