/*
 * Lists a client's balance entries, showing each entry's FCPX value followed by a yuan label and
 * its FAMT value.
 */
package com.jalriria.tiannong.ui.client.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.BalanceListBean;

public class ClientDetailDepositAdapter extends BaseLoadAdapter<BalanceListBean> {
    public ClientDetailDepositAdapter() {
        super(R.layout.item_client_detail_deposit);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceListBean item) {
        helper.setText(R.id.tv_name, item.FCPX + "（元）");
        // Appending "" turns the amount into text whatever its type. An int passed directly to
        // setText would be read as a resource id.
        helper.setText(R.id.tv_money, item.FAMT + "");
    }
}
