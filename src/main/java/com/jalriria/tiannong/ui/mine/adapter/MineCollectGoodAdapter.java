/*
 * Shows collected goods with name, spec, price and image, plus an optional check box per row for
 * batch selection. The isShowCheck flag shows or hides the box on every row, and each bean's
 * isSelect picks the checked or unchecked icon. Both setters change that state and then redraw all
 * rows.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.CollectListBean;

public class MineCollectGoodAdapter extends BaseLoadAdapter<CollectListBean> {

    private boolean isShowCheck;

    public MineCollectGoodAdapter() {
        super(R.layout.item_mine_collect_good);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListBean item) {
        helper.setGone(R.id.iv_check, isShowCheck);
        // Taps on the check box go to the adapter's child-click listener, which is where isSelect
        // is expected to be toggled.
        helper.addOnClickListener(R.id.iv_check);
        helper.setText(R.id.tv_name, item.spuName);
        helper.setText(R.id.tv_spec, item.specInfo);
        helper.setText(R.id.tv_price, item.specInfo);
        // A zero isConsult shows the sales price after a yuan sign; any other value shows the
        // ask-for-price label.
        helper.setText(R.id.tv_price, item.isConsult == 0 ? "¥" + item.salesPrice : "可询价");
        GlideUtils.loadImage(item.pictureUrl, helper.getView(R.id.iv_img));
        helper.setImageResource(R.id.iv_check, item.isSelect ? R.drawable.ic_check_on : R.drawable.ic_check_un);
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    public void setAllCheck(boolean isAll){
        for (CollectListBean bean : getData()){
            bean.isSelect = isAll;
        }
        notifyDataSetChanged();
    }
}
