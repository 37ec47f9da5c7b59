/*
 * Holds the details of one deposit as parsed by fastjson; storeMoney is the only numeric field and
 * reads 0.0 when its key is absent, while every other value, times included, stays a raw string.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class DepositListDetailBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "lastCode")
    public String lastCode;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "payProof")
    public String payProof;
    @JSONField(name = "transferTime")
    public String transferTime;
    @JSONField(name = "storeMoney")
    public double storeMoney;
    @JSONField(name = "payerName")
    public String payerName;
}
