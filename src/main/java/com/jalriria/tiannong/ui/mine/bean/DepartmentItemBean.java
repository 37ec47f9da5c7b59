/*
 * One row of sales figures, identified by code and name.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 部门销量详情
 */
public class DepartmentItemBean {

    @JSONField(name = "code")
    public String code;
    @JSONField(name = "name")
    public String name;
    /**
     * amount and quantity are strings, while count is an int and the three percent values are
     * doubles. Parse the first two before doing any arithmetic with them.
     */
    @JSONField(name = "amount")
    public String amount;
    @JSONField(name = "quantity")
    public String quantity;
    @JSONField(name = "count")
    public int count;
    @JSONField(name = "amountPercent")
    public double amountPercent;
    @JSONField(name = "quantityPercent")
    public double quantityPercent;
    @JSONField(name = "countPercent")
    public double countPercent;
}
