/*
 * One entry of GoodsDetailBean.specInfo, pairing a specId with a valueId and its value string.
 */
package com.jalriria.tiannong.ui.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsSpecInfoBean {
      @JSONField(name = "specId")
      public String specId;
      @JSONField(name = "valueId")
      public String valueId;
      @JSONField(name = "value")
      public String value;
}
