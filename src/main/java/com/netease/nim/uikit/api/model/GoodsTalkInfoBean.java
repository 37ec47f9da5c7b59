/*
 * Plain serializable holder for a product card's five string fields, each mapped by fastjson to a
 * JSON key with the same name; it has no logic.
 */
package com.netease.nim.uikit.api.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 商品会话信息
 */
public class GoodsTalkInfoBean implements Serializable {
    @JSONField(name = "pictureUrl")
    public String pictureUrl;
    @JSONField(name = "skuId")
    public String skuId ;
    @JSONField(name = "salesPrice")
    public String salesPrice ;
    @JSONField(name = "spuName")
    public String spuName ;
    @JSONField(name = "specInfo")
    public String specInfo;
}
