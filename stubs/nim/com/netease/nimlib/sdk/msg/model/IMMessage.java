// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/**
 * A message as the logged-in account sees it: sessionId is the other party of a P2P chat.
 */
public interface IMMessage extends Serializable {
    String getUuid();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    MsgTypeEnum getMsgType();

    /** Text of a text message; empty for custom ones. */
    String getContent();

    /** Parsed attachment of a custom message (by the registered parser), else null. */
    MsgAttachment getAttachment();

    MsgDirectionEnum getDirect();

    long getTime();

    void setPushContent(String pushContent);

    String getPushContent();

    void setPushPayload(Map<String, Object> pushPayload);

    Map<String, Object> getPushPayload();
}
