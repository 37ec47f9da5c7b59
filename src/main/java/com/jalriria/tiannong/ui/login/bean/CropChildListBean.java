/*
 * Serializable crop entry filled by fastjson; CropFragment passes lists of it through a Bundle and
 * flips isChecked on each tap, then collects the checked ones.
 */
package com.jalriria.tiannong.ui.login.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CropChildListBean implements Serializable {

    @JSONField(name = "category")
    public String category;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "cropName")
    public String cropName;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "sort")
    public int sort;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "updateTime")
    public String updateTime;

    @JSONField(name = "isChecked")
    public boolean isChecked;
}
