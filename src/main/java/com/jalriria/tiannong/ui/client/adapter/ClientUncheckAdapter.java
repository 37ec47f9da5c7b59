/*
 * Lists clients awaiting review. Each row shows the submission time split into a time and a date,
 * the name, the phone number and a status text chosen by checkStatus.
 */
package com.jalriria.tiannong.ui.client.adapter;

import android.text.TextUtils;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.DateUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.bean.ClientNewListBean;

public class ClientUncheckAdapter extends BaseLoadAdapter<ClientNewListBean> {
    public ClientUncheckAdapter() {
        super(R.layout.item_client_uncheck, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientNewListBean item) {
        // An empty createTime clears both views, because a recycled holder would otherwise keep
        // the times from an earlier row. A non-empty value must parse as "yyyy-MM-dd HH:mm:ss".
        if (!TextUtils.isEmpty(item.createTime)) {
            helper.setText(R.id.tv_time_info, DateUtil.formatTime(item.createTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
            helper.setText(R.id.tv_time, DateUtil.formatTime(item.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        } else {
            helper.setText(R.id.tv_time_info, "");
            helper.setText(R.id.tv_time, "");
        }
        // The date line appears only when isShow is true.
        helper.setGone(R.id.tv_time, item.isShow);
        helper.setText(R.id.tv_name, item.userName);
        helper.setText(R.id.tv_mobile, item.phone);
        // Codes 1 and 2 share one text. Values other than -1 through 3 set nothing, so the view
        // keeps whatever text the holder showed last.
        switch (item.checkStatus) {
            case -1:
                helper.setText(R.id.tv_status, "未通过审核");
                break;
            case 0:
                helper.setText(R.id.tv_status, "待大区经理审核");
                break;
            case 1:
            case 2:
                helper.setText(R.id.tv_status, "待其他部门审核");
                break;
            case 3:
                helper.setText(R.id.tv_status, "审核通过");
                break;
        }
    }
}
