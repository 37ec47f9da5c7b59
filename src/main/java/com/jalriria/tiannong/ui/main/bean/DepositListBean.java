/*
 * Represents one deposit flow line, mapped by fastjson from JSON keys of the same names.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class DepositListBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "orderCode")
    public String orderCode;
    @JSONField(name = "preStoreCode")
    public String preStoreCode;
    /**
     * Unlike the String flowType in CreditDetailBean, this one is an int, so comparisons are
     * numeric and a missing key gives 0.
     */
    @JSONField(name = "flowType")
    public int flowType;
    @JSONField(name = "flowMoney")
    public double flowMoney;
    @JSONField(name = "flowEnd")
    public double flowEnd;
    @JSONField(name = "adjustCode")
    public String adjustCode;
    @JSONField(name = "createTime")
    public String createTime;
}
