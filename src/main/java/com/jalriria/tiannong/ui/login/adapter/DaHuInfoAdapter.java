/*
 * Lists dictionary entries by label, with a check or uncheck icon chosen from each entry's
 * selected flag. The adapter only reads that flag and never changes it.
 */
package com.jalriria.tiannong.ui.login.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;

public class DaHuInfoAdapter extends BaseLoadAdapter<DictListBean> {

    public DaHuInfoAdapter() {
        super(R.layout.item_da_hu_info);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictListBean item) {
        helper.setText(R.id.tv_name, item.label);
        helper.setImageResource(R.id.iv_selected, item.isSelected ? R.drawable.ic_check_on : R.drawable.ic_check_un);
    }
}
