/*
 * Event payload carrying one integer message code, mapped to the JSON key msg.
 */
package com.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class EventBean {
    @JSONField(name = "msg")
    public int msg;

    public EventBean(int msg) {
        this.msg = msg;
    }


}
