/*
 * Holds one collected entry read from JSON. It carries product fields such as spuName, skuId,
 * salesPrice, pictureUrl and specInfo, and notice fields such as noticeId and noticeIcon.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CollectListBean {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "noticeId")
    public String noticeId;
    @JSONField(name = "skuId")
    public String skuId;
    /**
     * isSuit and isConsult are int flags, not booleans, and they read as 0 when the key is
     * missing.
     */
    @JSONField(name = "isSuit")
    public int isSuit;
    @JSONField(name = "isConsult")
    public int isConsult;
    @JSONField(name = "itemContent")
    public String itemContent;
    @JSONField(name = "spuName")
    public String spuName;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "clickNum")
    public int clickNum;
    @JSONField(name = "pictureUrl")
    public String pictureUrl;
    @JSONField(name = "noticeIcon")
    public String noticeIcon;
    @JSONField(name = "name")
    public String name;
    @JSONField(name = "salesPrice")
    public double salesPrice;
    /**
     * isSelect is bound to a JSON key, yet as a public boolean it can also be set locally. It
     * starts false when the key is absent.
     */
    @JSONField(name = "isSelect")
    public boolean isSelect;
    @JSONField(name = "specInfo")
    public String specInfo;
}
