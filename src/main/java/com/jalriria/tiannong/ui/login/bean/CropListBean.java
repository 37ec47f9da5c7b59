/*
 * Groups CropChildListBean items under a category and categoryValue pair, each field bound to its
 * JSON key.
 */
package com.jalriria.tiannong.ui.login.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class CropListBean {

    @JSONField(name = "category")
    public String category;
    @JSONField(name = "categoryValue")
    public String categoryValue;
    @JSONField(name = "items")
    public List<CropChildListBean> items;
}
