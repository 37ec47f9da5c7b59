/*
 * Carries one spec group as fastjson parses it, each field bound by @JSONField to the JSON key of
 * the same name, with leaf holding the group's child values. The goods list screen also builds one
 * by hand and fills only value and leaf.
 */
package com.jalriria.tiannong.ui.goods.bean.spec;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalriria.tiannong.ui.goods.bean.sort.GoodsSpecChildBean;

import java.util.List;

public class GoodsSpecBean {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "value")
    public String value;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "leaf")
    public List<GoodsSpecChildBean> leaf;
    @JSONField(name = "spuId")
    public String spuId;
}
