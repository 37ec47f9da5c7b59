/*
 * Lists rejection records, numbering each one and showing the reviewer, the reason and the time,
 * with a separator under every row but the last.
 */
package com.jalriria.tiannong.ui.client.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.bean.ClientUnPassLogBean;

public class ClientUncheckUnPassAdapter extends BaseLoadAdapter<ClientUnPassLogBean> {
    public ClientUncheckUnPassAdapter() {
        super(R.layout.item_client_uncheck_unpass);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientUnPassLogBean item) {
        // Numbers rows from 1: adapter position 0 shows "1".
        helper.setText(R.id.tv_position, (helper.getAdapterPosition() + 1) + "");
        helper.setText(R.id.tv_name, item.staffName);
        helper.setText(R.id.tv_reason, item.content);
        helper.setText(R.id.tv_time, item.createTime);
        // Shown only when this row is not the last; with three items, positions 0 and 1 show the
        // line.
        helper.setGone(R.id.view_line, helper.getAdapterPosition() != mData.size() - 1);
    }
}
