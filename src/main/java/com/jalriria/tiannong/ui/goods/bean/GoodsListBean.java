/*
 * One item of a goods list. Every field here is a String, including prices, counts and flags such
 * as isConsult and isSuit. The same keys that are int or double in GoodsInfoBean must therefore be
 * parsed before use, and a missing key gives null rather than 0.
 */
package com.jalriria.tiannong.ui.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsListBean {

      @JSONField(name = "spuId")
      public String spuId;
      @JSONField(name = "skuId")
      public String skuId;
      @JSONField(name = "pictureUrl")
      public String pictureUrl;
      @JSONField(name = "description")
      public String description;
      @JSONField(name = "isConsult")
      public String isConsult;
      @JSONField(name = "spuName")
      public String spuName;
      @JSONField(name = "salesPrice")
      public String salesPrice;
      @JSONField(name = "evalNum")
      public String evalNum;
      @JSONField(name = "specInfo")
      public String specInfo;
      @JSONField(name = "isCollect")
      public String isCollect;
      @JSONField(name = "originalPrice")
      public String originalPrice;
      @JSONField(name = "pictures")
      public String pictures;
      @JSONField(name = "activeTitle")
      public String activeTitle;
      @JSONField(name = "isSuit")
      public String isSuit;
}
