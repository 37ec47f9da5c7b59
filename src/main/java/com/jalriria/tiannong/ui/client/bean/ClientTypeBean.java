/*
 * Pairs a display name with a userType value; ClientTypePop builds one from each dictionary
 * entry's label and value.
 */
package com.jalriria.tiannong.ui.client.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ClientTypeBean {

    @JSONField(name = "name")
    public String name;
    @JSONField(name = "userType")
    public String userType;

    public ClientTypeBean(String name, String userType) {
        this.name = name;
        this.userType = userType;
    }
}
