/*
 * Binds each address bean into a row showing name and phone, the full address and a default tag,
 * and sends edit-icon taps to the adapter's child-click listener.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.AddressListBean;

public class AddressListAdapter extends BaseLoadAdapter<AddressListBean> {

    public AddressListAdapter() {
        super(R.layout.item_adress_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListBean item) {
        helper.addOnClickListener(R.id.iv_edit);
        helper.setText(R.id.tv_name, item.userName + "  " + item.telNum);
        // The default tag is visible only when isDefault equals 1; any other value sets it to
        // GONE.
        helper.setGone(R.id.tv_def, item.isDefault == 1);
        helper.setText(R.id.tv_detail, item.provinceName + item.cityName + item.countyName + item.detailInfo);
    }
}
