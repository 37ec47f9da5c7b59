/*
 * Holds the full record of one client as read by fastjson, with each field filled from the JSON
 * key named in its annotation. It covers the client's location, pictures, identity, contact data,
 * coordinates, balance, credit level and check status, plus four nested lists: crops, credit
 * entries and two log lists. The class and its nested CreditListBean are Serializable, so a whole
 * record can go through Java serialization as long as every list element is also Serializable.
 */
package com.jalriria.tiannong.ui.client.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalriria.tiannong.ui.login.bean.CropChildListBean;

import java.io.Serializable;
import java.util.List;

public class ClientDetailBean implements Serializable {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "submiter")
    public String submiter;
    @JSONField(name = "province")
    public String province;
    @JSONField(name = "city")
    public String city;
    @JSONField(name = "district")
    public String district;
    @JSONField(name = "areaCode")
    public String areaCode;
    @JSONField(name = "areaInfo")
    public String areaInfo;
    @JSONField(name = "cardPics")
    public String cardPics;
    @JSONField(name = "licensePics")
    public String licensePics;
    @JSONField(name = "identity")
    public String identity;
    @JSONField(name = "identityName")
    public String identityName;
    @JSONField(name = "userName")
    public String userName;
    @JSONField(name = "phone")
    public String phone;
    @JSONField(name = "contactName")
    public String contactName;
    /**
     * Primitive fields such as these coordinates, balance and checkStatus stay at 0 when the JSON
     * lacks their key, so 0 cannot be told apart from a missing value.
     */
    @JSONField(name = "agentLng")
    public double agentLng;
    @JSONField(name = "agentLat")
    public double agentLat;
    @JSONField(name = "square")
    public String square;
    @JSONField(name = "balance")
    public double balance;
    @JSONField(name = "creditLevel")
    public String creditLevel;
    @JSONField(name = "creditLevelName")
    public String creditLevelName;
    @JSONField(name = "checkStatus")
    public int checkStatus;
    @JSONField(name = "crops")
    public List<CropChildListBean> crops;
    @JSONField(name = "lstCredit")
    public List<CreditListBean> lstCredit;
    /**
     * unPassLogs and procedureLogs share the ClientUnPassLogBean element type, so both log lists
     * are read with the same field set.
     */
    @JSONField(name = "unPassLogs")
    public List<ClientUnPassLogBean> unPassLogs;
    @JSONField(name = "procedureLogs")
    public List<ClientUnPassLogBean> procedureLogs;
    @JSONField(name = "submitTime")
    public String submitTime;


    /**
     * Unlike the outer balance, which is a double, the balance here is held as a String, exactly
     * as it comes from the JSON.
     */
    public static class CreditListBean implements Serializable{

        @JSONField(name = "creditName")
        public String creditName;
        @JSONField(name = "balance")
        public String balance;
    }
}
