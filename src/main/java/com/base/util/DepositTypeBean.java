/*
 * Withdrawal type entry that fastjson fills from the transferType and transferName keys and that a
 * picker view can list.
 */
package com.base.util;

import com.alibaba.fastjson.annotation.JSONField;
import com.contrarywind.interfaces.IPickerViewData;

/**
 * 提现类型
 *
 */
public class DepositTypeBean implements IPickerViewData {

    @JSONField(name = "transferType")
    public String transferType;

    @JSONField(name = "transferName")
    public String transferName;


    public DepositTypeBean(String transferType, String transferName) {
        this.transferType = transferType;
        this.transferName = transferName;
    }

    /**
     * The picker label is transferName alone, so two entries with the same name look the same in
     * the picker.
     */
    @Override
    public String getPickerViewText() {
        return transferName;
    }
}
