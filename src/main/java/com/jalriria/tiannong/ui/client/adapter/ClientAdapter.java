/*
 * Shows clients in a list grouped by letter. A row shows the letter header only when its letter
 * differs from the previous item's letter; otherwise it shows a separator line.
 */
package com.jalriria.tiannong.ui.client.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.bean.ClientListBean;

public class ClientAdapter extends BaseLoadAdapter<ClientListBean> {
    public ClientAdapter() {
        super(R.layout.item_client, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientListBean item) {
        // pos is the layout position minus one, used as this item's index into mData. For example,
        // layout position 3 gives pos 2, which is compared with mData.get(1).
        int pos = helper.getLayoutPosition() - 1;
        // setGone shows the view when passed true. The first item always shows its letter and
        // hides the line.
        if (pos > 0) {
            helper.setGone(R.id.indexTv, !item.letter.equals(mData.get(pos - 1).letter));
            helper.setGone(R.id.view_line, item.letter.equals(mData.get(pos - 1).letter));
        } else {
            helper.setGone(R.id.indexTv, true);
            helper.setGone(R.id.view_line, false);
        }
        helper.setText(R.id.indexTv, item.letter);
        helper.setText(R.id.userNameTv, item.userName);
    }
}
