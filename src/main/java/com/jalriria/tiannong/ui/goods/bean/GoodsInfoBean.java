/*
 * Product section of GoodsDetailBean, which fastjson fills from the goodsInfo object. Unlike the
 * list beans, salesPrice is parsed to a double and evalNum to an int, while originalPrice stays a
 * string.
 */
package com.jalriria.tiannong.ui.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GoodsInfoBean {

      @JSONField(name = "spuId")
      public String spuId;
      @JSONField(name = "skuId")
      public String skuId;
      @JSONField(name = "spuName")
      public String spuName;
      @JSONField(name = "pictureUrl")
      public String pictureUrl;
      @JSONField(name = "skuUnit")
      public String skuUnit;
      @JSONField(name = "description")
      public String description;
      @JSONField(name = "salesPrice")
      public double salesPrice;
      @JSONField(name = "originalPrice")
      public String originalPrice;
      @JSONField(name = "isConsult")
      public int isConsult;
      @JSONField(name = "evalNum")
      public int evalNum;
      @JSONField(name = "specInfo")
      public String specInfo;
      @JSONField(name = "pictures")
      public String pictures;
      @JSONField(name = "isCollect")
      public int isCollect;
      @JSONField(name = "activeTitle")
      public String activeTitle;
      @JSONField(name = "erpCode")
      public String erpCode;
      @JSONField(name = "lineName")
      public String lineName;
      @JSONField(name = "isSuit")
      public int isSuit;
      /**
       * Suit entries are parsed into GoodsDetailMealBean objects. A missing key leaves this null
       * rather than an empty list, so check it before iterating.
       */
      @JSONField(name = "lstSuits")
      public List<GoodsDetailMealBean> lstSuits;
}
