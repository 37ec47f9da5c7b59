/*
 * Top-level goods detail data: goodsInfo carries the product, and specInfo lists GoodsSpecInfoBean
 * entries for its specifications.
 */
package com.jalriria.tiannong.ui.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GoodsDetailBean {

      @JSONField(name = "goodsInfo")
      public GoodsInfoBean goodsInfo;
      @JSONField(name = "specInfo")
      public List<GoodsSpecInfoBean> specInfo;

}
