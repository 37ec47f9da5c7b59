/*
 * A category node that fastjson fills from JSON, with children holding the next level as
 * GoodsClassChildBean items.
 */
package com.jalriria.tiannong.ui.goods.bean.category;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GoodsClassBean {

      @JSONField(name = "id")
      public String id;
      @JSONField(name = "tenantId")
      public String tenantId;
      @JSONField(name = "parentId")
      public String parentId;
      @JSONField(name = "name")
      public String name;
      @JSONField(name = "sort")
      public int sort;
      @JSONField(name = "delFlag")
      public String delFlag;
      @JSONField(name = "picUrl")
      public String picUrl;
      @JSONField(name = "description")
      public String description;
      /**
       * The nesting stops after one level: child beans have no children field, so fastjson drops
       * any deeper levels in the JSON.
       */
      @JSONField(name = "children")
      public List<GoodsClassChildBean> children;
      @JSONField(name = "updateTime")
      public String updateTime;
      @JSONField(name = "createTime")
      public String createTime;
}
