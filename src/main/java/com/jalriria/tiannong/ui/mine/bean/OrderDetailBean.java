/*
 * Holds a full order as read from JSON: ids and status codes, delivery and receiver data, quoter
 * data, money fields and payment type. It nests two lists, policyList of PolicyListBean and
 * itemList of OrderGoodsListBean, which fastjson fills from arrays under those keys. Times stay
 * raw strings. Flags such as isForce, isReplaced and isContract are ints.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailBean {

    @JSONField(name = "orderId")
    public String orderId;
    @JSONField(name = "orderNo")
    public String orderNo;
    /**
     * status is an int code. An absent key gives 0, which cannot be told apart from a real 0; the
     * same holds for the other int codes such as orderSource and shipType.
     */
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "isForce")
    public int isForce;
    @JSONField(name = "carNumber")
    public String carNumber;
    @JSONField(name = "deliveryId")
    public String deliveryId;
    @JSONField(name = "deliveryName")
    public String deliveryName;
    @JSONField(name = "telNum")
    public String telNum;
    @JSONField(name = "deliveryTime")
    public String deliveryTime;
    @JSONField(name = "address")
    public String address;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "receiverName")
    public String receiverName;
    @JSONField(name = "receiverTime")
    public String receiverTime;
    /**
     * moneyGoods, moneyFreight and moneyDiscount are stored as sent. paymentPrice is a separate
     * field and is not computed from them here.
     */
    @JSONField(name = "moneyGoods")
    public double moneyGoods;
    @JSONField(name = "moneyFreight")
    public double moneyFreight;
    @JSONField(name = "moneyDiscount")
    public double moneyDiscount;
    @JSONField(name = "appraisesStatus")
    public int appraisesStatus;
    @JSONField(name = "paymentPrice")
    public double paymentPrice;
    @JSONField(name = "orderSource")
    public int orderSource;
    @JSONField(name = "paymentTime")
    public String paymentTime;
    @JSONField(name = "remark")
    public String remark;
    @JSONField(name = "quoterName")
    public String quoterName;
    @JSONField(name = "quoterPhone")
    public String quoterPhone;
    @JSONField(name = "quoteTime")
    public String quoteTime;
    @JSONField(name = "isReplaced")
    public int isReplaced;
    @JSONField(name = "isContract")
    public int isContract;
    @JSONField(name = "userName")
    public String userName;
    @JSONField(name = "shipType")
    public int shipType;
    @JSONField(name = "quoterId")
    public String quoterId;
    @JSONField(name = "identity")
    public String identity;
    @JSONField(name = "identityName")
    public String identityName;
    @JSONField(name = "paymentType")
    public int paymentType;//支付类型 0：合同定金，1：第三方，2：出差转预存
    /**
     * Either list is null when its key is absent, so check for null before iterating.
     */
    @JSONField(name = "policyList")
    public List<PolicyListBean> policyList;
    @JSONField(name = "itemList")
    public List<OrderGoodsListBean> itemList;
    @JSONField(name = "checkComment")
    public String checkComment;
}
