/*
 * Holds a client summary read by fastjson: two integer counts and a list of ClientListBean
 * entries.
 */
package com.jalriria.tiannong.ui.client.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ClientBean {

    @JSONField(name = "serviceNum")
    public int serviceNum;
    @JSONField(name = "newUserNum")
    public int newUserNum;
    @JSONField(name = "lstUsers")
    public List<ClientListBean> lstUsers;
}
