package com.jalriria.tiannong.ui.client.adapter;

import android.text.TextUtils;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.DateUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.bean.ClientNewListBean;

public class ClientNewAdapter extends BaseLoadAdapter<ClientNewListBean> {
    public ClientNewAdapter() {
        super(R.layout.item_client_new, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientNewListBean item) {
        // The time views are written when createTime is present and cleared otherwise. The source
        // text must match "yyyy-MM-dd HH:mm:ss"; it is split into a time part and a date part.
        if (!TextUtils.isEmpty(item.createTime)) {
            helper.setText(R.id.tv_time_info, DateUtil.formatTime(item.createTime, "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
            helper.setText(R.id.tv_time, DateUtil.formatTime(item.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        } else {
            helper.setText(R.id.tv_time_info, "");
            helper.setText(R.id.tv_time, "");
        }
        // The date header is visible when isShow is true and gone otherwise.
        helper.setGone(R.id.tv_time, item.isShow);
        helper.setText(R.id.tv_name, item.userName);
        helper.setText(R.id.tv_mobile, item.phone);
    }
}
