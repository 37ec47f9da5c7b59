/*
 * Holds one order line from JSON: product ids and names, spec and unit, quantity, the price parts,
 * and status and refund data. OrderDetailBean and OrderListBean both use it for their itemList.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderGoodsListBean {

    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "isConsult")
    public int isConsult;
    @JSONField(name = "remark")
    public String remark;
    @JSONField(name = "spuName")
    public String spuName;
    @JSONField(name = "lineName")
    public String lineName;
    /**
     * isRefund is a string, while the similar flag isConsult is an int, so compare it as text.
     */
    @JSONField(name = "isRefund")
    public String isRefund;
    /**
     * paymentPoints is an int count. The money values tied to points and coupons are kept in the
     * separate doubles that follow.
     */
    @JSONField(name = "paymentPoints")
    public int paymentPoints;
    @JSONField(name = "paymentCouponPrice")
    public double paymentCouponPrice;
    @JSONField(name = "paymentPointsPrice")
    public double paymentPointsPrice;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "orderId")
    public String orderId;
    /**
     * quantity is a double here, unlike the string quantity in OrderListBean, so fractional
     * amounts are kept.
     */
    @JSONField(name = "quantity")
    public double quantity;
    @JSONField(name = "skuId")
    public String skuId;
    @JSONField(name = "picUrl")
    public String picUrl;
    @JSONField(name = "specInfo")
    public String specInfo;
    @JSONField(name = "freightPrice")
    public double freightPrice;
    @JSONField(name = "paymentPrice")
    public double paymentPrice;
    @JSONField(name = "salesPrice")
    public double salesPrice;

    @JSONField(name = "erpCode")
    public String erpCode;

    @JSONField(name = "status")
    public int status;
    @JSONField(name = "couponUserId")
    public String couponUserId;
    @JSONField(name = "skuUnit")
    public String skuUnit;
    @JSONField(name = "spuId")
    public String spuId;
    @JSONField(name = "createTime")
    public String createTime;
    /**
     * listOrderRefunds is typed as a single String, not as a list.
     */
    @JSONField(name = "listOrderRefunds")
    public String listOrderRefunds;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "statusDesc")
    public String statusDesc;
}
