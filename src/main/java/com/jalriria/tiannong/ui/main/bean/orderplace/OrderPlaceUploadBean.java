/*
 * Top-level order submission body that nests the address, customer, goods lines and discount
 * policies, each written by fastjson under its annotated key.
 */
package com.jalriria.tiannong.ui.main.bean.orderplace;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Describe:提交订单
 */
public class OrderPlaceUploadBean implements Serializable {

    @JSONField(name = "address")
    public OrderPlaceAddressBean address;
    @JSONField(name = "clientInfo")
    public OrderPlaceClientBean clientInfo;
    @JSONField(name = "lstGoods")
    public List<OrderPlaceGoodsBean> lstGoods;
    @JSONField(name = "lstPolicys")
    public List<OrderPlaceDiscountBean> lstPolicys;

}
