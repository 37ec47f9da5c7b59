/*
 * Models one user notice record whose message body sits in the nested SysNoticeBean; fastjson
 * fills both levels from the JSON object and its sysNotice child.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 通知bean
 */
public class NoticeListBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "version")
    public int version;
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "staffId")
    public String staffId;
    @JSONField(name = "noticeId")
    public String noticeId;
    /**
     * isRead is an int while isResolved is a String, so each must be tested with its own type.
     */
    @JSONField(name = "isRead")
    public int isRead;
    @JSONField(name = "isSelect")
    public boolean isSelect;
    @JSONField(name = "isResolved")
    public String isResolved;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "updateTime")
    public String updateTime;
    /**
     * Stays null when the response has no sysNotice object, so guard before reading title or
     * category.
     */
    @JSONField(name = "sysNotice")
    public SysNoticeBean sysNotice;

    /**
     * Decoded from the nested sysNotice object; all its values, including times, are kept as
     * strings.
     */
    public static class SysNoticeBean {

        @JSONField(name = "id")
        public String id;
        @JSONField(name = "tenantId")
        public String tenantId;
        @JSONField(name = "title")
        public String title;
        @JSONField(name = "category")
        public String category;
        @JSONField(name = "isBack")
        public String isBack;
        @JSONField(name = "pushStatus")
        public String pushStatus;
        @JSONField(name = "params")
        public String params;
        @JSONField(name = "createTime")
        public String createTime;
        @JSONField(name = "updateTime")
        public String updateTime;
    }
}
