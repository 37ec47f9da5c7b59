/*
 * Holds one article entry parsed by fastjson, with each public field filled from the JSON key
 * named in its annotation; clickNum is a primitive int, so a missing key leaves it at 0.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 文章列表
 */
public class ArticleListBean {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "itemName")
    public String itemName;
    @JSONField(name = "itemContent")
    public String itemContent;
    @JSONField(name = "noticeIcon")
    public String noticeIcon;
    @JSONField(name = "itemSort")
    public String itemSort;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "clickNum")
    public int clickNum;
}
