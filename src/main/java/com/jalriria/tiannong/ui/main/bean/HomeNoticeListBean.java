/*
 * Holds one notice, article or banner entry from HomeNoticeBean; fastjson copies each JSON key
 * into the public field named in its annotation, and the class has no behaviour of its own.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class HomeNoticeListBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "categoryId")
    public String categoryId;
    @JSONField(name = "itemName")
    public String itemName;
    @JSONField(name = "itemUrl")
    public String itemUrl;
    @JSONField(name = "itemId")
    public String itemId;
    @JSONField(name = "itemContent")
    public String itemContent;
    @JSONField(name = "itemSort")
    public String itemSort;
    /**
     * itemType here is a String, unlike the int itemType of HomeMultiBean, so compare it as text.
     */
    @JSONField(name = "itemType")
    public String itemType;
    @JSONField(name = "itemPage")
    public String itemPage;
    @JSONField(name = "itemEnable")
    public String itemEnable;
    @JSONField(name = "enable")
    public String enable;
    @JSONField(name = "isLimitUser")
    public String isLimitUser;
    @JSONField(name = "noticeIcon")
    public String noticeIcon;
    @JSONField(name = "itemTag")
    public String itemTag;
    @JSONField(name = "appId")
    public String appId;
    @JSONField(name = "name")
    public String name;
    /**
     * redirectType and clickNum are the only int fields; when the server omits them they read 0,
     * which cannot be told apart from an explicit 0.
     */
    @JSONField(name = "redirectType")
    public int redirectType;
    @JSONField(name = "remarks")
    public String remarks;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "createId")
    public String createId;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "target")
    public String target;
    @JSONField(name = "clickNum")
    public int clickNum;
}
