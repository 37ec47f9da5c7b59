/*
 * One order line, holding the SKU and SPU it refers to, display data, quantity and unit price.
 * fastjson serializes it under each annotated key, and it is listed as lstGoods in
 * OrderPlaceUploadBean.
 */
package com.jalriria.tiannong.ui.main.bean.orderplace;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderPlaceGoodsBean implements Serializable {

    @JSONField(name = "skuId")
    public String skuId;
    @JSONField(name = "spuId")
    public String spuId;
    @JSONField(name = "spuName")
    public String spuName;
    @JSONField(name = "specInfo")
    public String specInfo;

    @JSONField(name = "picUrl")
    public String picUrl;
    /**
     * A double, so fractional amounts such as 2.5 units can be held.
     */
    @JSONField(name = "quantity")
    public double quantity;
    @JSONField(name = "salesPrice")
    public double salesPrice;
    @JSONField(name = "skuUnit")
    public String skuUnit;
    @JSONField(name = "lineName")
    public String lineName;
    @JSONField(name = "isConsult")
    public int isConsult;
    @JSONField(name = "erpCode")
    public String erpCode;

    /**
     * Leaves every reference field null and every number zero, for fastjson or callers to fill in.
     */
    public OrderPlaceGoodsBean() {
    }

    /**
     * Copies all eleven arguments straight into the same-named fields with no checks, so callers
     * must match this exact order; erpCode comes last, after isConsult.
     */
    public OrderPlaceGoodsBean(String skuId, String spuId, String spuName, String specInfo, String picUrl, double quantity, double salesPrice, String skuUnit, String lineName, int isConsult,String erpCode) {
        this.skuId = skuId;
        this.spuId = spuId;
        this.spuName = spuName;
        this.specInfo = specInfo;
        this.picUrl = picUrl;
        this.quantity = quantity;
        this.salesPrice = salesPrice;
        this.skuUnit = skuUnit;
        this.lineName = lineName;
        this.isConsult = isConsult;
        this.erpCode = erpCode;
    }
}
