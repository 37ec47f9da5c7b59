/*
 * Renders DictListBean entries as rows with label text and a checked or unchecked icon chosen by
 * isSelected. The adapter never changes isSelected, so callers must update the flag and refresh
 * rows.
 */
package com.jalriria.tiannong.ui.order.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;

public class ApplyCancellationAdapter extends BaseLoadAdapter<DictListBean> {

    public ApplyCancellationAdapter() {
        super(R.layout.item_apply_cancellation);
    }

    @Override
    protected void convert(BaseViewHolder helper, DictListBean item) {
        helper.setText(R.id.tv_content, item.label);
        helper.setImageResource(R.id.iv_check, item.isSelected ? R.drawable.ic_check_single_on : R.drawable.ic_check_single_un);
    }

}
