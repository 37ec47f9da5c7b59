/*
 * Maps one evaluation record from JSON through fastjson and links it to a user, order, order item,
 * SKU and SPU by id strings. Nested data such as orderInfo, orderItem and goodsSpu are typed as
 * String, so the bean keeps no structure for them, and any parsing of their contents is left to
 * the caller.
 */
package com.jalriria.tiannong.ui.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsEvaluateListBean {

      @JSONField(name = "userId")
      public String userId;
      @JSONField(name = "orderId")
      public String orderId;
      @JSONField(name = "orderItemId")
      public String orderItemId;
      @JSONField(name = "skuId")
      public String skuId;
      @JSONField(name = "spuId")
      public String spuId;
      @JSONField(name = "tenantId")
      public String tenantId;
      /**
       * The score fields are ints and read 0 when the key is absent, which cannot be told apart
       * from a sent value of 0.
       */
      @JSONField(name = "logisticsScore")
      public int logisticsScore;
      @JSONField(name = "serviceScore")
      public int serviceScore;
      @JSONField(name = "content")
      public String content;
      @JSONField(name = "sellerReply")
      public String sellerReply;
      @JSONField(name = "createTime")
      public String createTime;
      @JSONField(name = "updateTime")
      public String updateTime;
      @JSONField(name = "picUrls")
      public String picUrls;
      @JSONField(name = "orderInfo")
      public String orderInfo;
      @JSONField(name = "orderItem")
      public String orderItem;
      @JSONField(name = "goodsSpu")
      public String goodsSpu;
      @JSONField(name = "nickName")
      public String nickName;
      @JSONField(name = "headimgUrl")
      public String headimgUrl;
      @JSONField(name = "delFlag")
      public String delFlag;
      @JSONField(name = "replyTime")
      public String replyTime;
      @JSONField(name = "id")
      public String id;
      @JSONField(name = "specInfo")
      public String specInfo;
      /**
       * This score follows the same rule as the other two: it is an int that stays 0 when the key
       * is missing.
       */
      @JSONField(name = "goodsScore")
      public int goodsScore;
}
