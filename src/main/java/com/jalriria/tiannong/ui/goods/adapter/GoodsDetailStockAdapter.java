/*
 * Binds each stock row as the organisation, a spaced dash, then the stock amount followed by its
 * unit.
 */
package com.jalriria.tiannong.ui.goods.adapter;

import android.text.TextUtils;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;

public class GoodsDetailStockAdapter extends BaseLoadAdapter<StockListBean> {

    public GoodsDetailStockAdapter() {

        super(R.layout.item_goods_detail_stock);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockListBean bean) {
        // A null or empty unit falls back to 吨, so org "A" with stock 5 and no unit reads "A  -
        // 5吨".
        String unit = TextUtils.isEmpty(bean.unit) ? "吨" : bean.unit;
        helper.setText(R.id.tv_content, bean.org + "  -  " + bean.stock + unit);
    }
}
