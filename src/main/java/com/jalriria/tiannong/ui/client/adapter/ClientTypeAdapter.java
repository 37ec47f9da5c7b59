/*
 * Lists client types, showing only each type's name in a row.
 */
package com.jalriria.tiannong.ui.client.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.bean.ClientTypeBean;

public class ClientTypeAdapter extends BaseLoadAdapter<ClientTypeBean> {
    public ClientTypeAdapter() {
        super(R.layout.item_client_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientTypeBean item) {
        helper.setText(R.id.tv_name, item.name);
    }
}
