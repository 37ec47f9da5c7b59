/*
 * Binds sort options, coloring the chosen one orange and showing its check mark, and tracks a
 * single chosen position.
 */
package com.jalriria.tiannong.ui.goods.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.sort.GoodsListSortBean;

/**
 * 排序
 */
public class GoodsListSortAdapter extends BaseLoadAdapter<GoodsListSortBean> {

    /**
     * Index of the last checked row. It starts at 0, so the first setCheck call clears row 0
     * before marking the new row.
     */
    private int mPosition;

    public GoodsListSortAdapter() {

        super(R.layout.item_goods_list_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListSortBean item) {
        helper.setText(R.id.tv_name, item.name);

        helper.setTextColor(R.id.tv_name, UIUtil.getColor(item.isChoose ? R.color.def_orange : R.color.ui_text_color_black));

        // setGone shows the check mark when isChoose is true and sets it to gone otherwise.
        helper.setGone(R.id.iv_choose, item.isChoose);

    }

    public void setCheck(int position) {
        // Does nothing when there is no data; otherwise position must be a valid index into mData.
        if (mData == null || mData.isEmpty()) return;

        mData.get(mPosition).isChoose = false;
        notifyItemChanged(mPosition);

        mData.get(position).isChoose = true;
        notifyItemChanged(position);

        mPosition = position;

    }
}
