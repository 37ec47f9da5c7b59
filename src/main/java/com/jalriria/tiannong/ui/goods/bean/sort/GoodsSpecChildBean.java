/*
 * A spec value with an id, a value and a boolean isSelect, which stays false until the JSON or a
 * caller sets it.
 */
package com.jalriria.tiannong.ui.goods.bean.sort;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsSpecChildBean {

      @JSONField(name = "id")
      public String id;
      @JSONField(name = "value")
      public String value;
      @JSONField(name = "isSelect")
      public boolean isSelect;
}
