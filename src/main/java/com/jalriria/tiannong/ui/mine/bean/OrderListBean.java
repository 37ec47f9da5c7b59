/*
 * Holds one order summary in a list from JSON, with its lines in itemList as OrderGoodsListBean.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class OrderListBean {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "orderNo")
    public String orderNo;
    @JSONField(name = "status")
    public int status;
    @JSONField(name = "isForce")
    public int isForce;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "isReplaced")
    public int isReplaced;
    @JSONField(name = "userName")
    public String userName;
    @JSONField(name = "quoterName")
    public String quoterName;
    @JSONField(name = "quoterId")
    public String quoterId;
    /**
     * amount and quantity are strings here, so they need parsing before arithmetic.
     */
    @JSONField(name = "amount")
    public String amount;
    /**
     * useTime is a long, while the other time fields, such as createTime and quoteTime, stay
     * strings.
     */
    @JSONField(name = "useTime")
    public long useTime;
    /**
     * timeFlag starts false when the key is missing.
     */
    @JSONField(name = "timeFlag")
    public boolean timeFlag;
    @JSONField(name = "orderSource")
    public int orderSource;
    @JSONField(name = "quantity")
    public String quantity;
    @JSONField(name = "appraisesStatus")
    public int appraisesStatus;//0：未评价，1：已评价
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "quoteTime")
    public String quoteTime;
    @JSONField(name = "checkComment")
    public String checkComment;
    @JSONField(name = "itemList")
    public List<OrderGoodsListBean> itemList;
}
