/*
 * Base for custom attachments: each subclass fixes its type code in the constructor and supplies
 * parseData and packData, which fromJson and toJson wrap.
 */
package com.netease.nim.uikit.business.session.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息基类
 */
public abstract class CustomAttachment  implements MsgAttachment {
    protected int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();

    /**
     * Null data, as when the envelope had no data key, leaves every field at its default.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }
}
