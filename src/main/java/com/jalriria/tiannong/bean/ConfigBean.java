/*
 * Holds one configuration record that fastjson maps from JSON keys of the same names onto public
 * fields, including order quantity bounds, a payment expiration value and platform contact
 * numbers.
 */
package com.jalriria.tiannong.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ConfigBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "keyword")
    public String keyword;
    @JSONField(name = "seasonHost")
    public String seasonHost;
    @JSONField(name = "seasonToken")
    public String seasonToken;
    @JSONField(name = "platMobile")
    public String platMobile;
    /**
     * The minOrderNum and maxOrderNum fields are doubles, so fractional quantities survive
     * parsing. A key missing from the JSON leaves the field at 0.
     */
    @JSONField(name = "minOrderNum")
    public double minOrderNum;
    @JSONField(name = "maxOrderNum")
    public double maxOrderNum;
    @JSONField(name = "aboutTn")
    public String aboutTn;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "payExpiration")
    public long payExpiration;
    @JSONField(name = "platPhone")
    public String platPhone;
}
