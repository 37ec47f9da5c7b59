/*
 * Logistics data for an order, mapped by fastjson with JSON keys equal to the field names: driver,
 * phone, car number, delivery time, a numeric status with its description, and a list of strings.
 */
package com.jalriria.tiannong.ui.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * describe 物流
 */
public class LogisticsBean {

    @JSONField(name = "driverName")
    public String driverName;
    @JSONField(name = "phone")
    public String phone;
    @JSONField(name = "carNumber")
    public String carNumber;
    @JSONField(name = "deliveryTime")
    public String deliveryTime;
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "statusDesc")
    public String statusDesc;
    @JSONField(name = "cdPics")
    public List<String> cdPics;

}
