/*
 * Customer identity attached to a submitted order; fastjson maps each public field to its
 * annotated key, and OrderPlaceUploadBean carries it as clientInfo.
 */
package com.jalriria.tiannong.ui.main.bean.orderplace;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Describe:订单的客户信息
 */
public class OrderPlaceClientBean implements Serializable {

    @JSONField(name = "identityName")
    public String identityName;
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "userName")
    public String userName;

}
