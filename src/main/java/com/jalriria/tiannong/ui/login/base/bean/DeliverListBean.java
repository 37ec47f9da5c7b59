/*
 * Plain record that fastjson fills from JSON keys named like each field; place holds the record's
 * text.
 */
package com.jalriria.tiannong.ui.login.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class DeliverListBean {

    @JSONField(name = "createId")
    public Object createId;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "place")
    public String place;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "updateTime")
    public String updateTime;

    /**
     * Annotated like the others, so isSelect is read from and written to JSON under that name too.
     */
    @JSONField(name = "isSelect")
    public boolean isSelect;
}
