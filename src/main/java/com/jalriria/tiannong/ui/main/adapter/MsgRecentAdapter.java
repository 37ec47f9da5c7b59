/*
 * Fills one row of the conversation list for each RecentContact: the contact id as the name, the
 * last message text or a fixed label for custom messages, the formatted time and the unread count.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.DateUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Date;

/**
 * 聊天会话列表适配器: contact, last message, time and unread count.
 */
public class MsgRecentAdapter extends BaseLoadAdapter<RecentContact> {

    public MsgRecentAdapter() {
        super(R.layout.item_msg_recent, true);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentContact item) {
        helper.setText(R.id.tv_name, item.getContactId());
        // Custom messages (goods cards and the like) carry no text.
        helper.setText(R.id.tv_content, item.getMsgType() == MsgTypeEnum.custom ? "[工单消息]" : item.getContent());
        // getTime is taken as epoch milliseconds for Date and shown to the minute.
        helper.setText(R.id.tv_time, DateUtil.format(new Date(item.getTime()), "yyyy-MM-dd HH:mm"));
        helper.setText(R.id.tv_unread, String.valueOf(item.getUnreadCount()));
        // setGone shows the badge only when the count is above zero; a count of 0 hides it.
        helper.setGone(R.id.tv_unread, item.getUnreadCount() > 0);
    }
}
