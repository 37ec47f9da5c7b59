/*
 * A stock row that fastjson maps from the keys code, org, stock, unit and material. Stock is kept
 * as a string, so numeric checks need parsing first.
 */
package com.jalriria.tiannong.ui.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class StockListBean {

      @JSONField(name = "code")
      public String code;
      @JSONField(name = "org")
      public String org;
      @JSONField(name = "stock")
      public String stock;
      @JSONField(name = "unit")
      public String unit;
      @JSONField(name = "material")
      public String material;

}
