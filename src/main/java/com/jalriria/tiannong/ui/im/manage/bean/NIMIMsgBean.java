/*
 * Holds the sender account, text content and timestamp of the newest received IM message; the
 * JSONField names fix the keys fastjson uses for each field.
 */
package com.jalriria.tiannong.ui.im.manage.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 收到的云信消息（最新一条）
 */
public class NIMIMsgBean {
    @JSONField(name = "fromAccount")
    public String fromAccount;
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "time")
    public long time;

    public NIMIMsgBean(String fromAccount, String content, long time) {
        this.fromAccount = fromAccount;
        this.content = content;
        this.time = time;
    }
}
