/*
 * Holds one customer summary from JSON. count, quantity and amount are all strings, so they need
 * parsing before any sum or comparison.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 我的客户
 */
public class MineSellCustomBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "userName")
    public String userName;
    @JSONField(name = "count")
    public String count;
    @JSONField(name = "quantity")
    public String quantity;
    @JSONField(name = "amount")
    public String amount;
}
