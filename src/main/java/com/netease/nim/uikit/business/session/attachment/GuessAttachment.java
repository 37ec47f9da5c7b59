package com.netease.nim.uikit.business.session.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 猜拳消息。Nothing shows it, so its data is kept as raw JSON.
 */
public class GuessAttachment extends CustomAttachment {

    private String content;

    public GuessAttachment() {
        super(CustomAttachmentType.Guess);
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.toJSONString();
    }

    /**
     * If content cannot be parsed back, null is returned and the packed JSON carries only the
     * type.
     */
    @Override
    protected JSONObject packData() {
        JSONObject data = null;
        try {
            data = JSONObject.parseObject(content);
        } catch (Exception ignored) {}
        return data;
    }
}
