/*
 * Pairs a user name with an isChoose flag, both mapped to JSON keys of the same names.
 */
package com.jalriria.tiannong.ui.login.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ChooseIdentityListBean {

    @JSONField(name = "isChoose")
    public boolean isChoose;
    @JSONField(name = "userName")
    public String userName;
}
