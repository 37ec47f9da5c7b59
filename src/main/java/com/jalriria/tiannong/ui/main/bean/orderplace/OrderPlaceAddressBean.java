/*
 * Delivery details for a placed order, mapped by fastjson to the JSON key named in each annotation
 * and nested as the address field of OrderPlaceUploadBean.
 */
package com.jalriria.tiannong.ui.main.bean.orderplace;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Describe:地址信息
 */
public class OrderPlaceAddressBean implements Serializable {

    @JSONField(name = "address")
    public String address;
    @JSONField(name = "carNumber")
    public String carNumber;
    @JSONField(name = "receiverName")
    public String receiverName;
    @JSONField(name = "shipType")
    public int shipType;
    @JSONField(name = "telNum")
    public String telNum;

}
