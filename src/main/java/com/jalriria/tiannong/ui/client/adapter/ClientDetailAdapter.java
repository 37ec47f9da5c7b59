/*
 * Lists a client's orders, showing each order's number, its amount after a yuan sign, and its
 * creation time.
 */
package com.jalriria.tiannong.ui.client.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.bean.ClientOrderListBean;

public class ClientDetailAdapter extends BaseLoadAdapter<ClientOrderListBean> {
    public ClientDetailAdapter() {
        super(R.layout.item_client_detail);
        // Lets a header added to this adapter stay visible together with the empty view when the
        // order list is empty.
        setHeaderAndEmpty(true);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientOrderListBean item) {
        helper.setText(R.id.tv_name, item.orderNo);
        // Built by string concatenation, so a null amount would appear as the text "null".
        helper.setText(R.id.tv_price, "¥" + item.amount);
        helper.setText(R.id.tv_time, item.createTime);

    }
}
