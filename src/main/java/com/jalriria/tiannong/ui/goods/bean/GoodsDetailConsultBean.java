/*
 * Plain data holder that fastjson fills from the JSON keys username, phone, id and accid; it has
 * no logic.
 */
package com.jalriria.tiannong.ui.goods.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsDetailConsultBean {

      @JSONField(name = "username")
      public String username;
      @JSONField(name = "phone")
      public String phone;
      @JSONField(name = "id")
      public String id;
      @JSONField(name = "accid")
      public String accid;
}
