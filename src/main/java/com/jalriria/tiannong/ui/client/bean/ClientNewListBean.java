/*
 * Holds one client record from a client list, read by fastjson through the JSON key named on each
 * field. It carries account, device, location, points, grade, check and balance data as well as
 * timestamps. Fields declared as Object take whatever fastjson yields for that key, such as null,
 * a string, a number or a nested object, so code that reads them must check the type before it
 * casts.
 */
package com.jalriria.tiannong.ui.client.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ClientNewListBean {

    @JSONField(name = "version")
    public Object version;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "tenantId")
    public String tenantId;
    /**
     * Numeric primitives such as userCode, pointsCurrent, userGrade and checkStatus default to 0
     * when the key is absent.
     */
    @JSONField(name = "userCode")
    public int userCode;
    @JSONField(name = "appType")
    public Object appType;
    @JSONField(name = "imeiIos")
    public Object imeiIos;
    @JSONField(name = "imeiAos")
    public Object imeiAos;
    @JSONField(name = "appId")
    public Object appId;
    @JSONField(name = "appOpenId")
    public Object appOpenId;
    @JSONField(name = "userName")
    public String userName;
    @JSONField(name = "nickName")
    public Object nickName;
    @JSONField(name = "headImgUrl")
    public Object headImgUrl;
    @JSONField(name = "sex")
    public String sex;
    @JSONField(name = "identity")
    public String identity;
    @JSONField(name = "phone")
    public String phone;
    @JSONField(name = "inviteCode")
    public Object inviteCode;
    @JSONField(name = "wxNickName")
    public Object wxNickName;
    @JSONField(name = "wxHeadPic")
    public Object wxHeadPic;
    @JSONField(name = "password")
    public Object password;
    @JSONField(name = "province")
    public String province;
    @JSONField(name = "city")
    public String city;
    @JSONField(name = "district")
    public String district;
    @JSONField(name = "country")
    public String country;
    @JSONField(name = "salerId")
    public String salerId;
    @JSONField(name = "areaCode")
    public String areaCode;
    @JSONField(name = "areaInfo")
    public Object areaInfo;
    /**
     * Here square is a double, while ClientDetailBean holds square as a String, so the two beans
     * cannot share parsing or formatting code for it.
     */
    @JSONField(name = "square")
    public double square;
    /**
     * Coordinates are Object here, whereas ClientDetailBean reads the same keys into doubles.
     */
    @JSONField(name = "agentLng")
    public Object agentLng;
    @JSONField(name = "agentLat")
    public Object agentLat;
    @JSONField(name = "account")
    public Object account;
    @JSONField(name = "contactName")
    public Object contactName;
    @JSONField(name = "couponNum")
    public Object couponNum;
    @JSONField(name = "pointsCurrent")
    public int pointsCurrent;
    @JSONField(name = "userGrade")
    public int userGrade;
    @JSONField(name = "erpCode")
    public Object erpCode;
    @JSONField(name = "checkStatus")
    public int checkStatus;
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "checkTime")
    public Object checkTime;
    @JSONField(name = "checkerId")
    public Object checkerId;
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "createTime")
    public String createTime;
    /**
     * Mapped explicitly to the key "isShow", so the JSON name does not depend on how a boolean
     * getter would be named.
     */
    @JSONField(name = "isShow")
    public boolean isShow;
}
