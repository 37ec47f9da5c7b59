// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * One conversation of the logged-in account: the other party, its newest message and how many
 * of its messages are unread.
 */
public interface RecentContact {
    /** The other party of the P2P chat. */
    String getContactId();

    int getUnreadCount();

    /** Type of the newest message. */
    MsgTypeEnum getMsgType();

    /** Text of the newest message when it is a text message; empty for custom ones. */
    String getContent();

    /** Time of the newest message. */
    long getTime();
}
