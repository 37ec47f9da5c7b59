/*
 * Holds one points record from JSON: the user, an amount, a description, the related spu and order
 * item, and a record type.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

//积分列表
public class IntegerListBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "userId")
    public String userId;
    /**
     * amount is the only numeric field. Every other field, including ids and times, stays a raw
     * string as received.
     */
    @JSONField(name = "amount")
    public int amount;
    @JSONField(name = "userInfo")
    public String userInfo;
    @JSONField(name = "description")
    public String description;
    @JSONField(name = "spuId")
    public String spuId;
    @JSONField(name = "orderItemId")
    public String orderItemId;
    @JSONField(name = "recordType")
    public String recordType;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "updateTime")
    public String updateTime;
}
