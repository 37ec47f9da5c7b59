/*
 * Discount entry shaped for upload, with the policy id, name and money amount, each written under
 * its annotated JSON key.
 */
package com.jalriria.tiannong.ui.main.bean.orderplace;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderPlaceDiscountUploadBean {

    @JSONField(name = "moneyDiscount")
    public double moneyDiscount;
    @JSONField(name = "policyId")
    public String policyId;
    @JSONField(name = "policyName")
    public String policyName;
}
