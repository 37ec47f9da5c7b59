/*
 * Holds one service network entry with account, contact, region, location and review data, decoded
 * by fastjson from JSON keys that match each field name; the class has no methods, so every value
 * is read straight from the public fields.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 服务网络项目
 */
public class ServiceNetWorkBean {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "userCode")
    public String userCode;
    @JSONField(name = "userName")
    public String userName;
    @JSONField(name = "nickName")
    public String nickName;
    @JSONField(name = "password")
    public String password;
    @JSONField(name = "identity")
    public String identity;
    @JSONField(name = "userGrade")
    public String userGrade;
    @JSONField(name = "headImgUrl")
    public String headImgUrl;
    @JSONField(name = "phone")
    public String phone;
    @JSONField(name = "appId")
    public String appId;
    @JSONField(name = "wxHeadPic")
    public String wxHeadPic;
    @JSONField(name = "wxNickName")
    public String wxNickName;
    @JSONField(name = "contactName")
    public String contactName;
    @JSONField(name = "appOpenId")
    public String appOpenId;
    @JSONField(name = "appType")
    public String appType;
    @JSONField(name = "erpCode")
    public String erpCode;
    @JSONField(name = "salerId")
    public String salerId;
    /**
     * pointsCurrent and couponNum are Strings, so counting with them requires parsing first.
     */
    @JSONField(name = "pointsCurrent")
    public String pointsCurrent;
    @JSONField(name = "couponNum")
    public String couponNum;
    @JSONField(name = "account")
    public String account;
    /**
     * balance is a String here, unlike the double balances of CreditListBean and DepositMoneyBean,
     * so numeric use needs parsing.
     */
    @JSONField(name = "balance")
    public String balance;
    @JSONField(name = "sex")
    public String sex;
    @JSONField(name = "areaCode")
    public String areaCode;
    @JSONField(name = "areaInfo")
    public String areaInfo;
    @JSONField(name = "country")
    public String country;
    @JSONField(name = "province")
    public String province;
    @JSONField(name = "city")
    public String city;
    @JSONField(name = "district")
    public String district;
    /**
     * agentLng and agentLat are the only numeric fields; as primitive doubles they read 0.0 when
     * the server omits them, a value indistinguishable from a real zero coordinate.
     */
    @JSONField(name = "agentLng")
    public double agentLng;
    @JSONField(name = "agentLat")
    public double agentLat;
    @JSONField(name = "square")
    public String square;
    @JSONField(name = "inviteCode")
    public String inviteCode;
    /**
     * checkStatus, checkerId and checkTime are all strings, so status checks compare text rather
     * than numbers.
     */
    @JSONField(name = "checkStatus")
    public String checkStatus;
    @JSONField(name = "checkerId")
    public String checkerId;
    @JSONField(name = "checkTime")
    public String checkTime;
    @JSONField(name = "imeiIos")
    public String imeiIos;
    @JSONField(name = "imeiAos")
    public String imeiAos;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "delFlag")
    public String delFlag;
    /**
     * version is a String here, while NoticeListBean keeps its version as an int.
     */
    @JSONField(name = "version")
    public String version;

}
