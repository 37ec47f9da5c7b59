/*
 * Shows each goods entry for order placement with a nested list of stock lines beneath it. Taps on
 * the expand toggle and the add-to-cart icon are only registered here, and are handled by whoever
 * listens for child clicks on this adapter. The nested list is shown or hidden from the item's
 * isShow flag, so toggling means changing that flag and rebinding the row.
 */
package com.jalriria.tiannong.ui.main.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;
import com.jalriria.tiannong.ui.main.bean.OrderPlaceGoodListBean;

public class OrderPlaceChooseAdapter extends BaseLoadAdapter<OrderPlaceGoodListBean> {

    public OrderPlaceChooseAdapter() {
        super(R.layout.item_order_place_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPlaceGoodListBean item) {
        helper.setText(R.id.tv_name,item.spuName);
        helper.setText(R.id.tv_spec,item.specInfo);
        helper.addOnClickListener(R.id.tv_show_number)
                .addOnClickListener(R.id.iv_add_cart);
        // A new child adapter is built on every bind, so a recycled row never shows another item's
        // stock lines.
        OrderPlaceChooseChildAdapter adapter=new OrderPlaceChooseChildAdapter();
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.listStock);
        // When listStock has no entries, the child list shows this empty layout instead of rows.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty_place_goods,recyclerView,false));
        recyclerView.setVisibility(item.isShow ? View.VISIBLE : View.GONE);
        // The arrow on the toggle follows the same isShow flag as the list's visibility, pointing
        // up when expanded and down when collapsed.
        ViewUtil.setDrawRight(helper.getView(R.id.tv_show_number),item.isShow ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
    }

    class OrderPlaceChooseChildAdapter extends BaseLoadAdapter<StockListBean> {

        public OrderPlaceChooseChildAdapter() {
            super(R.layout.item_order_place_choose_child);
        }

        @Override
        protected void convert(BaseViewHolder helper, StockListBean item) {
            String mUnitStr;
            // A null or empty unit falls back to a fixed unit text. For example, org "A", stock 5
            // and an empty unit give "A：5" followed by that fallback.
            if (TextUtils.isEmpty(item.unit)){
                mUnitStr="吨";
            }else {
                mUnitStr=item.unit;
            }
            helper.setText(R.id.tv_name, item.org+"："+item.stock+ mUnitStr);
        }
    }
}
