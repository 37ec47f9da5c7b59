/*
 * Holds a salesperson's id and name, and supplies the name to a picker view through
 * IPickerViewData.
 */
package com.jalriria.tiannong.ui.mine.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.contrarywind.interfaces.IPickerViewData;

/**
 * 业务员列表
 */
public class SellListBean implements IPickerViewData {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "trueName")
    public String trueName;

    /**
     * The only constructor, and it takes both fields.
     */
    public SellListBean(String id, String trueName) {
        this.id = id;
        this.trueName = trueName;
    }

    @Override
    public String getPickerViewText() {
        return trueName;
    }
}
