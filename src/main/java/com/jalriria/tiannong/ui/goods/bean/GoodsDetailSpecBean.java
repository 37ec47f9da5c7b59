/*
 * One specification group: specId and value identify it, and fastjson parses the leaf array into
 * GoodsDetailSpecChildBean items holding its child values.
 */
package com.jalriria.tiannong.ui.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GoodsDetailSpecBean {

      @JSONField(name = "leaf")
      public List<GoodsDetailSpecChildBean> leaf;
      @JSONField(name = "specId")
      public String specId;
      @JSONField(name = "value")
      public String value;
      @JSONField(name = "spuId")
      public String spuId;
}
