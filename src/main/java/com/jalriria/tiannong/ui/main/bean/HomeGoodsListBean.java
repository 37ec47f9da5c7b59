/*
 * Describes one goods entry in the HomeGoodsBean lists, mapped by fastjson from keys of the same
 * names.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class HomeGoodsListBean {

    @JSONField(name = "isConsult")
    public int isConsult;
    @JSONField(name = "skuId")
    public String skuId;
    @JSONField(name = "spuName")
    public String spuName;
    @JSONField(name = "isSuit")
    public int isSuit;
    @JSONField(name = "pictureUrl")
    public String pictureUrl;
    /**
     * Kept as a String, so the server's text is shown as sent; parse it before doing arithmetic.
     */
    @JSONField(name = "salesPrice")
    public String salesPrice;
}
