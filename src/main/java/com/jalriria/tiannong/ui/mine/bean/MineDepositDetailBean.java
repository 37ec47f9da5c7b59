/*
 * Holds one deposit record from JSON, with a double amount, creation time, remark, reason and line
 * name strings, and int codes for status and transfer type.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class MineDepositDetailBean {

    @JSONField(name = "amount")
    public double amount;
    @JSONField(name = "createTime")
    public String createTime;
    /**
     * checkStatus and payStatus are bare int codes. They read as 0 when the key is absent.
     */
    @JSONField(name = "checkStatus")
    public int checkStatus;
    @JSONField(name = "payStatus")
    public int payStatus;
    @JSONField(name = "remark")
    public String remark;
    @JSONField(name = "transferType")
    public int transferType;//转预存类型0：合同，1：出差，2：差旅与合同分摊
    @JSONField(name = "reason")
    public String reason;
    @JSONField(name = "lineName")
    public String lineName;
}
