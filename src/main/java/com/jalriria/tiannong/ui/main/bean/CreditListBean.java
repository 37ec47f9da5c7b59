/*
 * Describes one credit account as returned by the server; fastjson writes each JSON key straight
 * into the public field named in its annotation.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CreditListBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "userId")
    public String userId;
    /**
     * Typed as Object, so fastjson stores whatever JSON value arrives, whether a string, a number
     * or a nested structure; cast only after checking its runtime type. The same holds for
     * balanceUsable and checkerName.
     */
    @JSONField(name = "username")
    public Object username;
    @JSONField(name = "creditName")
    public String creditName;
    @JSONField(name = "creditClass")
    public String creditClass;
    @JSONField(name = "startDate")
    public String startDate;
    @JSONField(name = "endDate")
    public String endDate;
    @JSONField(name = "contractCode")
    public String contractCode;
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "balanceUsed")
    public double balanceUsed;
    @JSONField(name = "balanceUsable")
    public Object balanceUsable;
    @JSONField(name = "checkStatus")
    public String checkStatus;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "checkerName")
    public Object checkerName;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "staffId")
    public String staffId;
}
