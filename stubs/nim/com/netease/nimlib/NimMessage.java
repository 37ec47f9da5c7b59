// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this
// project: the IMMessage of the in-memory core.
package com.netease.nimlib;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

public class NimMessage implements IMMessage {
    private final String uuid;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private final String content;
    private final MsgAttachment attachment;
    private final MsgDirectionEnum direct;
    private final long time;
    private String fromAccount;
    private String pushContent;
    private Map<String, Object> pushPayload;

    private NimMessage(String uuid, String sessionId, SessionTypeEnum sessionType, String fromAccount, MsgTypeEnum msgType,
                       String content, MsgAttachment attachment, MsgDirectionEnum direct, long time) {
        this.uuid = uuid;
        this.sessionId = NimServer.key(sessionId);
        this.sessionType = sessionType;
        this.fromAccount = fromAccount;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.direct = direct;
        this.time = time;
    }

    /** A new message of the logged-in account; the sender is set when it is sent. */
    public static NimMessage outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content,
                                      MsgAttachment attachment) {
        return new NimMessage(UUID.randomUUID().toString(), sessionId, sessionType, null, msgType, content, attachment,
                MsgDirectionEnum.Out, System.currentTimeMillis());
    }

    public static NimMessage anchor(String sessionId, SessionTypeEnum sessionType, long time) {
        return new NimMessage(null, sessionId, sessionType, null, MsgTypeEnum.undef, "", null, MsgDirectionEnum.Out, time);
    }

    /** A stored message as account me sees it; custom attachments are parsed with parser. */
    static NimMessage of(NimServer.Message m, String me, MsgAttachmentParser parser) {
        boolean out = m.from.equals(NimServer.key(me));
        MsgAttachment attachment = null;
        if (m.attachment != null && parser != null) {
            attachment = parser.parse(m.attachment);
        }
        NimMessage message = new NimMessage(m.uuid, out ? m.to : m.from, SessionTypeEnum.P2P, m.from, m.type, m.content,
                attachment, out ? MsgDirectionEnum.Out : MsgDirectionEnum.In, m.time);
        message.pushContent = m.pushContent;
        message.pushPayload = m.pushPayload;
        return message;
    }

    /** The stored form, sent by account from. */
    NimServer.Message toServer(String from) {
        fromAccount = NimServer.key(from);
        return new NimServer.Message(uuid, from, sessionId, msgType, content,
                attachment == null ? null : attachment.toJson(true), time, pushContent, pushPayload);
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }
}
