/*
 * Represents one cart line; fastjson fills the fields from matching keys, and implementing
 * Serializable lets whole instances travel through Java serialization.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShopCartGoodsBean implements Serializable {

    /**
     * addPrice and quantity are primitive doubles that read 0.0 when missing; because quantity is
     * a double, it can hold fractional amounts.
     */
    @JSONField(name = "addPrice")
    public double addPrice;
    @JSONField(name = "userId")
    public String userId;
    @JSONField(name = "cartType")
    public String cartType;
    @JSONField(name = "spuId")
    public String spuId;
    @JSONField(name = "skuId")
    public String skuId;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "quantity")
    public double quantity;
    @JSONField(name = "lineName")
    public String lineName;
    @JSONField(name = "skuUnit")
    public String skuUnit;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "specInfo")
    public String specInfo;
    @JSONField(name = "spuName")
    public String spuName;
    @JSONField(name = "tenantId")
    public String tenantId;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "createTime")
    public String createTime;
    /**
     * The image key here is picUrl, not the pictureUrl used by HomeGoodsListBean and
     * OrderPlaceGoodListBean.
     */
    @JSONField(name = "picUrl")
    public String picUrl;

    // 是否选中
    @JSONField(name = "isSelect")
    public boolean isSelect;

}
