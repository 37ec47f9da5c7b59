package com.jalriria.tiannong.ui.goods.bean.spusepc;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One spec value of a SKU, pairing a spec id with a value id and text.
 */
public class SpuSpecTreeChildListBean {
    /**
     * specId : String 规格id
     * valueId : String 规格值id
     * value : String 规格值
     */
    @JSONField(name = "specId")
    public String specId;
    @JSONField(name = "valueId")
    public String valueId;
    @JSONField(name = "value")
    public String value;
}
