/*
 * One suit entry of the goods detail; GoodsInfoBean.lstSuits holds a list of these. It is a plain
 * fastjson mapping with no methods, so each field takes the JSON value under its annotated key.
 */
package com.jalriria.tiannong.ui.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsDetailMealBean {

      @JSONField(name = "spuId")
      public String spuId;
      @JSONField(name = "skuId")
      public String skuId;
      @JSONField(name = "pictureUrl")
      public String pictureUrl;
      @JSONField(name = "description")
      public String description;
      /**
       * The price fields are strings here, unlike GoodsInfoBean.salesPrice, which is a double, so
       * code that compares or sums them has to parse them first.
       */
      @JSONField(name = "salesPrice")
      public String salesPrice;
      @JSONField(name = "originalPrice")
      public String originalPrice;
      @JSONField(name = "delFlag")
      public String delFlag;
      @JSONField(name = "id")
      public String id;
      @JSONField(name = "spuName")
      public String spuName;
      @JSONField(name = "isConsult")
      public int isConsult;
      @JSONField(name = "evalNum")
      public String evalNum;
      @JSONField(name = "specInfo")
      public String specInfo;
      @JSONField(name = "pictures")
      public String pictures;
      @JSONField(name = "isCollect")
      public int isCollect;
      /**
       * The int fields read 0 when the key is missing from the JSON.
       */
      @JSONField(name = "goodsNum")
      public int goodsNum;
      @JSONField(name = "isSuit")
      public int isSuit;
      @JSONField(name = "activeTitle")
      public String activeTitle;
      @JSONField(name = "lstSuits")
      public String lstSuits;
      @JSONField(name = "skuUnit")
      public String skuUnit;
}
