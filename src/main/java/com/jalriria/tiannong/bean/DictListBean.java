/*
 * Holds one data-dictionary entry that fastjson parses. It also serves as an item for the picker
 * view library, which shows the entry's value field as its text.
 */
package com.jalriria.tiannong.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.contrarywind.interfaces.IPickerViewData;

public class DictListBean implements IPickerViewData {

    @JSONField(name = "label")
    public String label;
    @JSONField(name = "description")
    public String description;
    @JSONField(name = "sort")
    public int sort;
    @JSONField(name = "remarks")
    public Object remarks;
    @JSONField(name = "createTime")
    public String createTime;
    @JSONField(name = "updateTime")
    public String updateTime;
    @JSONField(name = "delFlag")
    public String delFlag;
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "dictId")
    public String dictId;
    @JSONField(name = "type")
    public String type;
    @JSONField(name = "value")
    public String value;
    /**
     * A plain boolean, so it is false unless the JSON supplies it or code sets it later.
     */
    @JSONField(name = "isSelected")
    public boolean isSelected;

    /**
     * Returns value rather than label, so pickers display value. A null value gives a null picker
     * text.
     */
    @Override
    public String getPickerViewText() {
        return value;
    }
}
