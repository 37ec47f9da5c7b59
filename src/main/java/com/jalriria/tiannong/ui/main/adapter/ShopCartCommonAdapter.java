/*
 * Binds shopping-cart goods rows with a colored label for the product line placed before the name,
 * plus spec, quantity, price and unit. Quantity and checkbox taps are only registered here, and
 * whoever listens for child clicks handles them. setAllCheck flips the selection flag on every
 * loaded bean and redraws the whole list.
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

public class ShopCartCommonAdapter extends BaseLoadAdapter<ShopCartGoodsBean> {


    public ShopCartCommonAdapter() {
        super(R.layout.item_shop_cart);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopCartGoodsBean item) {

        // The minus, number and plus views raise child-click events. Quantity logic therefore
        // lives in the listener, not in this adapter.
        helper.addOnClickListener(R.id.iv_reduce);
        helper.addOnClickListener(R.id.tv_number);
        helper.addOnClickListener(R.id.iv_add);
        SimplifySpanBuild lineSpanBuild = new SimplifySpanBuild();
        GlideUtils.loadImage(item.picUrl,helper.getView(R.id.iv_img));
        // The label text is lineName, drawn in orange on an orange background at 12sp with rounded
        // corners and horizontal padding.
        SpecialLabelUnit unit = new SpecialLabelUnit(item.lineName, UIUtil.getColor(R.color.def_orange),
                ViewUtil.sp2px(12), UIUtil.getColor(R.color.bg_orange))
                .setLabelBgRadius(5).setPadding(5)
                .setPaddingLeft(10).setPaddingRight(10).setGravity(2);
        // The single space keeps the label apart from spuName in the same TextView.
        lineSpanBuild.append(unit).append(" ").append(item.spuName);
        helper.setText(R.id.tv_name, lineSpanBuild.build());
        helper.setText(R.id.tv_spec, item.specInfo);
        helper.setText(R.id.tv_number, item.quantity + "");
        helper.setText(R.id.tv_price, "¥" + item.addPrice);
        helper.setText(R.id.tv_unit, item.skuUnit);
        // The checkbox icon reflects the bean's isSelect each time the row is bound, so changing
        // isSelect and rebinding updates the mark.
        helper.setImageResource(R.id.iv_check, item.isSelect ? R.drawable.ic_check_on : R.drawable.ic_check_un);
        helper.addOnClickListener(R.id.iv_check);

    }

    /**
     * 设置全选或全不选
     */
    public void setAllCheck(boolean isSelect){
        // The beans are changed in place, so the selection survives rebinding and can be read back
        // from the data list.
        for (ShopCartGoodsBean goodsBean:mData){
            goodsBean.isSelect=isSelect;
        }
        notifyDataSetChanged();
    }
}
