/*
 * One pricing policy or coupon attached to an order, read and written by fastjson under the
 * annotated keys and listed in lstPolicys of OrderPlaceUploadBean.
 */
package com.jalriria.tiannong.ui.main.bean.orderplace;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Describe:策略/优惠卷
 */
public class OrderPlaceDiscountBean implements Serializable {

    @JSONField(name = "createTime")
    public String createTime;
    /**
     * isSelect is an ordinary serialized field, so any selection state set on an instance goes out
     * with it in the JSON.
     */
    @JSONField(name = "isSelect")
    public boolean isSelect;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "updateTime")
    public String updateTime;

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "policyName")
    public String policyName;
    @JSONField(name = "moneyPolicy")
    public double moneyPolicy;

    /**
     * Sets only id, name and amount; createTime, tenantId and updateTime stay null and isSelect
     * stays false.
     */
    public OrderPlaceDiscountBean(String id, String policyName, double moneyPolicy) {
        this.id = id;
        this.policyName = policyName;
        this.moneyPolicy = moneyPolicy;
    }
}
