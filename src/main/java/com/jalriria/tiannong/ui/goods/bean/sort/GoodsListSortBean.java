/*
 * One sort option with a name, an int id and an isChoose flag, built in code through its
 * constructor.
 */
package com.jalriria.tiannong.ui.goods.bean.sort;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsListSortBean {

      //名称
      @JSONField(name = "name")
      public String name;
      //id
      @JSONField(name = "id")
      public int id;
      //是否选中
      @JSONField(name = "isChoose")
      public boolean isChoose;


      /**
       * Sets only name and id, so isChoose starts false.
       */
      public GoodsListSortBean(String name, int id) {
            this.name = name;
            this.id = id;
      }
}
