/*
 * Tags a home-screen row with a view type and a span size for the BaseRecyclerViewAdapterHelper
 * multi-item adapter, which calls getItemType to pick the layout for each row.
 */
package com.jalriria.tiannong.ui.main.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeMultiBean implements MultiItemEntity {

    @JSONField(name = "itemType")
    public int itemType;
    @JSONField(name = "spanSize")
    public int spanSize;

    public HomeMultiBean(int itemType, int spanSize){
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    /**
     * Possible itemType values, one per kind of home row; getItemType returns whichever value was
     * passed to the constructor.
     */
    public static final int HOME_TEXT = 1;
    public static final int HOME_GOODS = 2;
    public static final int HOME_REPORT = 3;
    public static final int HOME_NEWS = 4;
    public static final int HOME_SELL_NEWS = 5;
    public static final int HOME_SELL_SKILL = 6;


    @Override
    public int getItemType() {
        return itemType;
    }
}
