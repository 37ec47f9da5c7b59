/*
 * Product-card attachment for type GoodsInfo (12). parseData reads five string fields from the
 * data object, and packData writes them back under the same keys that GoodsTalkInfoBean also maps.
 * The setters let a caller fill an outgoing card before toJson packs it.
 */
package com.netease.nim.uikit.business.session.attachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 商品卡片
 */
public class GoodsInfoAttachment extends CustomAttachment{

    private String spuName;//spu名
    private String pictureUrl;//spu图
    private String salesPrice;//价格
    private String skuId;//sku id
    private String specInfo;//规格信息

    public GoodsInfoAttachment(){
        super(CustomAttachmentType.GoodsInfo);
    }


    @Override
    protected void parseData(JSONObject data) {
        // Every value is read as a string, so a numeric salesPrice in the JSON becomes its text
        // form; absent keys give null.
        spuName = data.getString("spuName");
        pictureUrl = data.getString("pictureUrl");
        salesPrice = data.getString("salesPrice");
        skuId = data.getString("skuId");
        specInfo = data.getString("specInfo");

    }

    @Override
    protected JSONObject packData() {
        // Key order differs from parseData, but this does not matter because lookups are by name.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("spuName",spuName);
        jsonObject.put("salesPrice",salesPrice);
        jsonObject.put("skuId",skuId);
        jsonObject.put("pictureUrl",pictureUrl);
        jsonObject.put("specInfo",specInfo);
        return jsonObject;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }
}
