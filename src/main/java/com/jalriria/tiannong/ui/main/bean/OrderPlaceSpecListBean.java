/*
 * Holds one specification entry parsed by fastjson; sort is the only numeric field, an int that
 * reads 0 when absent, and every other value, times included, is kept as a string.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderPlaceSpecListBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "parentId")
    public String parentId;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "description")
    public String description;
    @JSONField(name = "picUrl")
    public String picUrl;
    @JSONField(name = "sort")
    public int sort;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "updateTime")
    public String updateTime;
}
