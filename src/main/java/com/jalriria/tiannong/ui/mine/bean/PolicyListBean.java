/*
 * Holds one discount policy on an order, read from JSON. OrderDetailBean keeps these in
 * policyList, and moneyDiscount is the policy's amount as a double.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class PolicyListBean {

    @JSONField(name = "policyId")
    public String policyId;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "policyName")
    public String policyName;
    @JSONField(name = "moneyDiscount")
    public double moneyDiscount;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "orderCode")
    public String orderCode;
}
