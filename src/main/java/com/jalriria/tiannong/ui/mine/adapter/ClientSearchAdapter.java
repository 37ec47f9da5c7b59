/*
 * Fills each client search row with the client's user name.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.bean.ClientListBean;

public class ClientSearchAdapter extends BaseLoadAdapter<ClientListBean> {

    public ClientSearchAdapter() {
        super(R.layout.item_client_search);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientListBean item) {
        helper.setText(R.id.tv_name, item.userName);
    }
}
