// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * Messages of the logged-in account.
 */
public interface MsgService {
    /** setChattingAccount value for "chatting with nobody". */
    String MSG_CHATTING_ACCOUNT_NONE = null;

    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Unread messages over all sessions; 0 when logged out. */
    int getTotalUnreadCount();

    /** Parser for the attachment JSON of custom messages. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);

    /**
     * Messages from this account are not counted unread while it is set; setting it clears its
     * unread count.
     */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    /**
     * Up to limit messages of the anchor's session older than the anchor (anchor time 0: the
     * newest), oldest first when asc.
     */
    List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    /** The conversations of the logged-in account, newest first; empty when logged out. */
    List<RecentContact> queryRecentContactsBlock();
}
