/*
 * Holds one log entry about a client, with staff, content, time, tenant and an integer flag, read
 * by fastjson. It is Serializable so it can sit inside a serialized ClientDetailBean.
 */
package com.jalriria.tiannong.ui.client.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ClientUnPassLogBean implements Serializable {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "staffId")
    public String staffId;
    @JSONField(name = "staffName")
    public String staffName;
    /**
     * identity is an int here, while the client beans hold identity as a String.
     */
    @JSONField(name = "identity")
    public int identity;
    @JSONField(name = "content")
    public String content;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "flag")
    public int flag;
}
