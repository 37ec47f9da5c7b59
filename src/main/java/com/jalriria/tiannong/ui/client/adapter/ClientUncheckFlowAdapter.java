/*
 * Draws the review history as a vertical timeline. Each row shows who acted and when, and flag
 * chooses the status text, colour and icon. Connector views above and below each row are hidden at
 * the ends of the list, so the line joins only neighbouring entries.
 */
package com.jalriria.tiannong.ui.client.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.bean.ClientUnPassLogBean;

public class ClientUncheckFlowAdapter extends BaseLoadAdapter<ClientUnPassLogBean> {
    public ClientUncheckFlowAdapter() {
        super(R.layout.item_client_uncheck_flow);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientUnPassLogBean item) {
        // The top connector is hidden on the first row and the bottom connector on the last row. A
        // single-item list hides both.
        helper.setGone(R.id.view_top, helper.getAdapterPosition() != 0);
        helper.setGone(R.id.view_bottom, helper.getAdapterPosition() != mData.size() - 1);
        helper.setText(R.id.tv_name, item.staffName);
        helper.setText(R.id.tv_time, item.createTime);
        // Each case sets text, colour and icon together, because recycled holders would otherwise
        // keep the previous row's values. Flags other than 0, 1 and 2 change none of the three.
        switch (item.flag) {
            case 0:
                helper.setText(R.id.tv_status, "不通过");
                helper.setTextColor(R.id.tv_status, UIUtil.getColor(R.color.def_red));
                helper.setImageResource(R.id.iv_check, R.drawable.ic_check_un_pass);
                break;
            case 1:
                helper.setTextColor(R.id.tv_status, UIUtil.getColor(R.color.ui_text_color_black));
                helper.setText(R.id.tv_status, "已同意");
                helper.setImageResource(R.id.iv_check, R.drawable.ic_check_single_on);
                break;
            case 2:
                helper.setTextColor(R.id.tv_status, UIUtil.getColor(R.color.ui_text_color_gray));
                helper.setText(R.id.tv_status, "待审核");
                helper.setImageResource(R.id.iv_check, R.drawable.ic_check_single_un);
                break;
        }
    }
}
