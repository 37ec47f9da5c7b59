// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this
// project: the RecentContact of the in-memory core.
package com.netease.nimlib;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * A conversation as NimCore reports it: its newest message and the unread count at query time.
 */
class NimRecentContact implements RecentContact {
    private final IMMessage last;
    private final int unreadCount;

    NimRecentContact(IMMessage last, int unreadCount) {
        this.last = last;
        this.unreadCount = unreadCount;
    }

    @Override
    public String getContactId() {
        return last.getSessionId();
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return last.getMsgType();
    }

    @Override
    public String getContent() {
        return last.getContent();
    }

    @Override
    public long getTime() {
        return last.getTime();
    }
}
