package com.jalriria.tiannong.ui.client.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One order in a client's order list (order/user/page).
 */
public class ClientOrderListBean {
    @JSONField(name = "orderNo")
    public String orderNo;
    /**
     * amount is a string, as in OrderListBean.
     */
    @JSONField(name = "amount")
    public String amount;
    @JSONField(name = "createTime")
    public String createTime;
}
