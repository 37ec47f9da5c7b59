// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this project:
// only the members the app calls, backed by the in-memory core in com.netease.nimlib.
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * A file sent in a message, known here by its display name.
 */
public class FileAttachment implements MsgAttachment {
    protected String displayName;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject object = new JSONObject();
        object.put("name", displayName);
        return object.toJSONString();
    }
}
