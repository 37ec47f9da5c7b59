/*
 * Event payload holding a message string and an optional SKU id; the two constants name the
 * plain-message and product-detail kinds.
 */
package com.netease.nim.uikit.business.recent.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 云信消息事件
 */
public class NIMManagerEventBean {

    public final static String NIM_MANAGER_MSG ="NimMsg";//发送Msg消息通知
    public final static String NIM_MSG_GOOD ="goodsDetail"; //发送商品详情消息 message skuId
    @JSONField(name = "message")
    public String message;
    @JSONField(name = "skuId")
    public String skuId;
    /**
     * Leaves skuId null; only the two-argument constructor sets it.
     */
    public NIMManagerEventBean(String message) {
        this.message = message;
    }
    public NIMManagerEventBean(String message,String skuId) {
        this.message = message;
        this.skuId = skuId;
    }

}
