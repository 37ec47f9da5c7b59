/*
 * Lists delivery addresses for placing an order, with one selected address marked by a radio-style
 * icon. Tapping a row updates isSelect across the whole data list, and a full refresh then redraws
 * every icon.
 */
package com.jalriria.tiannong.ui.main.adapter;

import android.view.View;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.base.bean.DeliverListBean;

public class OrderPlaceAddressAdapter extends BaseLoadAdapter<DeliverListBean> {
    public OrderPlaceAddressAdapter() {
        super(R.layout.item_order_place_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeliverListBean item) {
        helper.setText(R.id.tv_name, item.place);
        // The icon reflects isSelect only; selection changes happen through the click handler
        // below.
        helper.setImageResource(R.id.iv_check, item.isSelect ? R.drawable.ic_check_single_on : R.drawable.ic_check_single_un);
        helper.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not when the row was bound, so it
                // stays correct after items shift. Tapping the third row sets index 2 to true and
                // every other index to false.
                for (int i = 0; i < mData.size(); i++) {
                    if (i==helper.getAdapterPosition()){
                        mData.get(i).isSelect=true;
                    }else {
                        mData.get(i).isSelect=false;
                    }
                }

                // Every row is redrawn so that the previously selected icon is switched off as
                // well.
                notifyDataSetChanged();
            }
        });
    }
}
