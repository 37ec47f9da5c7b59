/*
 * Groups three goods lists (hot, new and recommended) that fastjson decodes into HomeGoodsListBean
 * elements; a list whose key is absent stays null, not empty.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HomeGoodsBean {
    @JSONField(name = "lstHot")
    public List<HomeGoodsListBean> lstHot;
    @JSONField(name = "lstNew")
    public List<HomeGoodsListBean> lstNew;
    @JSONField(name = "lstRecommend")
    public List<HomeGoodsListBean> lstRecommend;
}
