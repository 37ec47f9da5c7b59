/*
 * A child category under GoodsClassBean.children, with the parent's fields but no children of its
 * own.
 */
package com.jalriria.tiannong.ui.goods.bean.category;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsClassChildBean {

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
       * A boolean here, unlike the int isSelect in GoodsDetailSpecChildBean; it stays false when
       * the key is absent.
       */
      @JSONField(name = "isSelect")
      public boolean isSelect;
      @JSONField(name = "updateTime")
      public String updateTime;
      @JSONField(name = "createTime")
      public String createTime;
}
