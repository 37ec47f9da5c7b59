/*
 * Bundles the notice, article and banner lists, all decoded into HomeNoticeListBean, so each
 * element carries every field, and any key a given list lacks stays null or 0.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class HomeNoticeBean {

    @JSONField(name = "noticeList")
    public List<HomeNoticeListBean> noticeList;

    @JSONField(name = "articleList")
    public List<HomeNoticeListBean> articleList;

    @JSONField(name = "bannerList")
    public List<HomeNoticeListBean> bannerList;
}
