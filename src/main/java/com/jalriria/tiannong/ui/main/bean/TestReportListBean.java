/*
 * Describes one test report record decoded by fastjson; apart from the int sendStatus, every
 * field, including reportUrl and the timestamps, is a raw string.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class TestReportListBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "serviceCode")
    public String serviceCode;
    @JSONField(name = "requestId")
    public String requestId;
    @JSONField(name = "responseId")
    public String responseId;
    @JSONField(name = "userName")
    public String userName;
    @JSONField(name = "userPhone")
    public String userPhone;
    @JSONField(name = "shipCode")
    public String shipCode;
    @JSONField(name = "shipName")
    public String shipName;
    @JSONField(name = "reportUrl")
    public String reportUrl;
    /**
     * Primitive int, so a response without sendStatus yields 0, the same as an explicit 0.
     */
    @JSONField(name = "sendStatus")
    public int sendStatus;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "delFlag")
    public String delFlag;
}
