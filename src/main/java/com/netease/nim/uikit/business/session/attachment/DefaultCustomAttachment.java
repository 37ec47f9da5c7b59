/*
 * Fallback for unrecognised types that keeps the data object as raw JSON text; its own type is 0,
 * so toJson writes type 0.
 */
package com.netease.nim.uikit.business.session.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 默认自定义消息。如果没有对应的类型解析，这会使用默认解析。
 */
public class DefaultCustomAttachment extends CustomAttachment {

    private String content;

    public DefaultCustomAttachment() {
        super(0);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    @Override
    protected JSONObject packData() {
        // Parse failures are swallowed and give null, and the envelope then omits the data key.
        JSONObject data = null;
        try {
            data = JSONObject.parseObject(content);
        } catch (Exception ignored) {}
        return data;
    }

    public String getContent() {
        return content;
    }
}
