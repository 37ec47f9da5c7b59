/*
 * Carries one credit flow record parsed by fastjson: each annotation binds a field to the JSON key
 * of the same name, and the class runs no logic beyond that mapping.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CreditDetailBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "creditId")
    public String creditId;
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "username")
    public String username;
    @JSONField(name = "orderCode")
    public String orderCode;
    @JSONField(name = "flowType")
    public String flowType;
    /**
     * The three amounts flowStart, flowMoney and flowEnd are primitive doubles, so a key absent
     * from the response reads as 0.0 rather than null.
     */
    @JSONField(name = "flowEnd")
    public double flowEnd;
    @JSONField(name = "flowMoney")
    public double flowMoney;
    @JSONField(name = "flowDetail")
    public String flowDetail;
    @JSONField(name = "adjustCode")
    public String adjustCode;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "flowStart")
    public double flowStart;
}
