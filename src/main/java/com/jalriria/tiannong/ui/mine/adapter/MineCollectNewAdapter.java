/*
 * Shows collected news items with name, read count and icon, using the same selection scheme as
 * the goods list. isShowCheck shows or hides every row's check box, and each bean's isSelect picks
 * its icon.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.CollectListBean;

public class MineCollectNewAdapter extends BaseLoadAdapter<CollectListBean> {

    private boolean isShowCheck;

    public MineCollectNewAdapter() {
        super(R.layout.item_mine_collect_new);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectListBean item) {
        helper.setGone(R.id.iv_check, isShowCheck);
        helper.addOnClickListener(R.id.iv_check);
        helper.setImageResource(R.id.iv_check, item.isSelect ? R.drawable.ic_check_on : R.drawable.ic_check_un);
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_number, "阅读量"+item.clickNum);
        GlideUtils.loadImage(item.noticeIcon, helper.getView(R.id.iv_img));
    }

    public void setShowCheck(boolean showCheck) {
        isShowCheck = showCheck;
        notifyDataSetChanged();
    }

    /**
     * Writes the flag into every loaded bean and redraws. On an empty list the loop does nothing,
     * but the refresh still runs.
     */
    public void setAllCheck(boolean isAll){
        for (CollectListBean bean : getData()){
            bean.isSelect = isAll;
        }
        notifyDataSetChanged();
    }
}
