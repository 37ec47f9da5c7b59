/*
 * Pairs one organisation's name with its day, month and year sales figures. Each figure is a
 * DepartmentItemBean nested in the same JSON object.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 部门销量
 */
public class DepartmentBean {

    @JSONField(name = "dayOrder")
    public DepartmentItemBean dayOrder;
    @JSONField(name = "monthOrder")
    public DepartmentItemBean monthOrder;
    @JSONField(name = "organName")
    public String organName;
    @JSONField(name = "yearOrder")
    public DepartmentItemBean yearOrder;

}
