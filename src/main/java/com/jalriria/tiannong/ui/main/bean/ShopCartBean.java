/*
 * Splits cart contents into common and consult lists of ShopCartGoodsBean; either list stays null
 * if its key is absent.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ShopCartBean {

    @JSONField(name = "commonCarts")
    public List<ShopCartGoodsBean> commonCarts;
    @JSONField(name = "consultCarts")
    public List<ShopCartGoodsBean> consultCarts;

}
