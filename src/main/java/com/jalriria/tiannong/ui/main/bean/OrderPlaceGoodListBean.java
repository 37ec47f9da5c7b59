/*
 * Describes one orderable goods line, with its stock entries nested as StockListBean objects;
 * fastjson fills every field from the key of the same name.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;

import java.util.List;

public class OrderPlaceGoodListBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "spuId")
    public String spuId;
    @JSONField(name = "skuId")
    public String skuId;
    @JSONField(name = "erpCode")
    public String erpCode;
    @JSONField(name = "lineName")
    public String lineName;
    @JSONField(name = "skuUnit")
    public String skuUnit;
    @JSONField(name = "specInfos")
    public String specInfos;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "spuName")
    public String spuName;
    @JSONField(name = "pictureUrl")
    public String pictureUrl;
    /**
     * salesPrice is a double here but a String in HomeGoodsListBean, so values cannot move between
     * the two beans without conversion.
     */
    @JSONField(name = "salesPrice")
    public double salesPrice;
    @JSONField(name = "isConsult")
    public int isConsult;
    @JSONField(name = "specInfo")
    public String specInfo;

    // 库存信息
    @JSONField(name = "listStock")
    public List<StockListBean> listStock;
    // 是否套装
    @JSONField(name = "isSuit")
    public String isSuit;
    // 是否收藏
    @JSONField(name = "isCollect")
    public String isCollect;

    /**
     * A primitive boolean that fastjson leaves false when the key is missing; isSuit and isCollect
     * above are strings instead.
     */
    @JSONField(name = "isShow")
    public boolean isShow;
}
