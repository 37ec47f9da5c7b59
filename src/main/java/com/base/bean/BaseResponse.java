package com.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Envelope of every server reply: code "0" means success, msg is the server's message and data
 * the payload.
 */
public class BaseResponse<T> {
    @JSONField(name = "code")
    public String code;
    @JSONField(name = "msg")
    public String msg;
    @JSONField(name = "data")
    public T data;
}
