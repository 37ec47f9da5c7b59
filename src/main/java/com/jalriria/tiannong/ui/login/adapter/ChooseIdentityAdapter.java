/*
 * Binds a list of identity choices to rows that show the name and a check mark. Only one item is
 * chosen at a time, because every item's flag is cleared before one is set.
 */
package com.jalriria.tiannong.ui.login.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.bean.ChooseIdentityListBean;

public class ChooseIdentityAdapter extends BaseLoadAdapter<ChooseIdentityListBean> {
    public ChooseIdentityAdapter() {
        super(R.layout.item_choose_identity);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseIdentityListBean item) {
        helper.setText(R.id.tv_name, item.userName);
        // The BaseViewHolder setGone call shows the check mark when the flag is true and hides it
        // (GONE) otherwise.
        helper.setGone(R.id.iv_choose, item.isChoose);
    }

    /**
     * An out-of-range position throws before any redraw. The whole list is refreshed because the
     * row that was chosen before can be anywhere.
     */
    public void setChoose(int position) {
        for (ChooseIdentityListBean chooseIdentityListBean : mData) {
            chooseIdentityListBean.isChoose = false;
        }
        mData.get(position).isChoose = true;
        notifyDataSetChanged();
    }
}
