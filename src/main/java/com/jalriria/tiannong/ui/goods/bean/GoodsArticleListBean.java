/*
 * Holds one entry of a goods-related article or notice list, which fastjson fills by matching each
 * public field to the JSON key named in its @JSONField annotation. Keys missing from the response
 * leave fields at their defaults: null for references and 0 for clickNum. There are no methods, so
 * callers read and write the fields directly.
 */
package com.jalriria.tiannong.ui.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class GoodsArticleListBean {
      @JSONField(name = "createId")
      public String createId;
      @JSONField(name = "createTime")
      public String createTime;
      @JSONField(name = "updateTime")
      public String updateTime;
      @JSONField(name = "delFlag")
      public String delFlag;
      @JSONField(name = "remarks")
      public Object remarks;
      @JSONField(name = "id")
      public String id;
      @JSONField(name = "name")
      public Object name;
      @JSONField(name = "itemId")
      public String itemId;
      @JSONField(name = "categoryIds")
      public List<String> categoryIds;
      @JSONField(name = "categoryNames")
      public Object categoryNames;
      @JSONField(name = "areaCodes")
      public Object areaCodes;
      @JSONField(name = "itemName")
      public String itemName;
      @JSONField(name = "itemType")
      public String itemType;
      @JSONField(name = "target")
      public Object target;
      @JSONField(name = "type")
      public String type;
      @JSONField(name = "redirectType")
      public Object redirectType;
      @JSONField(name = "noticeIcon")
      public String noticeIcon;
      @JSONField(name = "itemSort")
      public Object itemSort;
      @JSONField(name = "itemEnable")
      public String itemEnable;
      @JSONField(name = "enable")
      public String enable;
      @JSONField(name = "appId")
      public Object appId;
      @JSONField(name = "itemUrl")
      public String itemUrl;
      @JSONField(name = "itemContent")
      public String itemContent;
      @JSONField(name = "tenantId")
      public Object tenantId;
      @JSONField(name = "itemPage")
      public String itemPage;
      @JSONField(name = "isLimitUser")
      public String isLimitUser;
      @JSONField(name = "clickNum")
      public int clickNum;
      @JSONField(name = "noticeId")
      public Object noticeId;
      @JSONField(name = "itemTag")
      public Object itemTag;
}
