/*
 * Carries the isCollect flag parsed from the favourite-status reply, where WebInfoActivity treats
 * 0 as not favourited.
 */
package com.jalriria.tiannong.webview;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 是否收藏的状态bean
 */
public class CollectStatusBean {

    @JSONField(name = "isCollect")
    public int isCollect;
}
