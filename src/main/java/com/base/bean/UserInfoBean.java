/*
 * User profile and account data read from JSON through fastjson, with each public field bound to
 * the JSON key named in its annotation. The object is Serializable, so it can also be stored or
 * passed whole.
 */
package com.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable {


    /**
     * A fixed value keeps already serialized instances readable after fields are added or removed.
     */
    private static final long serialVersionUID = -7602520962825042942L;
    @JSONField(name = "curTime")
    public String curTime;
    @JSONField(name = "accid")
    public String accid;
    @JSONField(name = "address")
    public String address;
    @JSONField(name = "agentLat")
    public double agentLat;
    @JSONField(name = "agentLng")
    public double agentLng;
    @JSONField(name = "district")
    public String district;
    @JSONField(name = "identity")
    public String identity;
    @JSONField(name = "inviteCode")
    public String inviteCode;
    @JSONField(name = "nickName")
    public String nickName;
    @JSONField(name = "nimtoken")
    public String nimtoken;
    @JSONField(name = "phone")
    public String phone;
    @JSONField(name = "points")
    public int points;
    @JSONField(name = "square")
    public double square;
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "userName")
    public String userName;
    @JSONField(name = "userPhoto")
    public String userPhoto;
    @JSONField(name = "tempToken")
    public String tempToken;
    @JSONField(name = "checkStatus")
    public int checkStatus;
    @JSONField(name = "licensePics")
    public String licensePics;
    @JSONField(name = "cardPics")
    public String cardPics;
    @JSONField(name = "checkComment")
    public String checkComment;
    @JSONField(name = "areaCode")
    public String areaCode;
    @JSONField(name = "areaInfo")
    public String areaInfo;
    @JSONField(name = "province")
    public String province;
    @JSONField(name = "city")
    public String city;
    @JSONField(name = "userPhone")
    public String userPhone;
    @JSONField(name = "contactName")
    public String contactName;
    /**
     * The field name keeps the capital A, so it matches the JSON key Authorization exactly.
     */
    @JSONField(name = "Authorization")
    public String Authorization;
    @JSONField(name = "userNames")
    public List<String> userNames;
    @JSONField(name = "account")
    public String account;
}
