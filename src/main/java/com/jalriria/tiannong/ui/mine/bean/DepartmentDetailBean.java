/*
 * Holds three lists of DepartmentItemBean rows from JSON, split by line, identity and
 * organisation. A list stays null when its key is missing.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 部门销量详情
 */
public class DepartmentDetailBean {

    @JSONField(name = "lineOrderList")
    public List<DepartmentItemBean> lineOrderList;
    @JSONField(name = "identityOrderList")
    public List<DepartmentItemBean> identityOrderList;
    @JSONField(name = "organOrderList")
    public List<DepartmentItemBean> organOrderList;


}
