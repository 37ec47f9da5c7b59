/*
 * A value inside GoodsDetailSpecBean.leaf; isSelect is an int here, and it defaults to 0 when
 * absent.
 */
package com.jalriria.tiannong.ui.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsDetailSpecChildBean {

      @JSONField(name = "id")
      public String id;
      @JSONField(name = "value")
      public String value;
      @JSONField(name = "isSelect")
      public int isSelect;
}
