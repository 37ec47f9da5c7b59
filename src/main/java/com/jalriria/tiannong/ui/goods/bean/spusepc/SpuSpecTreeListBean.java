package com.jalriria.tiannong.ui.goods.bean.spusepc;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Links one SKU of a SPU to the spec values that identify it. specInfos lists those values, one
 * entry per spec value.
 */
public class SpuSpecTreeListBean {
    /**
     * id : String	关联id
     * spuId : String
     * skuId : String
     * delFlag : String
     * specInfos : [
     * {
     * specId : String 规格id
     * valueId : String 规格值id
     * value : String 规格值
     * }
     * ]
     */
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "spuId")
    public String spuId;
    @JSONField(name = "skuId")
    public String skuId;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "specInfos")
    public List<SpuSpecTreeChildListBean> specInfos;
}
