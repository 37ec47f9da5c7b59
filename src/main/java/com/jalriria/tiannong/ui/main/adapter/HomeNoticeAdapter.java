/*
 * Binds home page notices to rows showing the title and creation time, with a divider between
 * rows.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.ArticleListBean;

public class HomeNoticeAdapter extends BaseLoadAdapter<ArticleListBean> {

    public HomeNoticeAdapter() {
        super(R.layout.item_home_notice);
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean item) {
        // The divider is hidden on the row whose layout position equals the last data index; with
        // 3 items, only position 2 hides it.
        helper.setVisible(R.id.view_line, helper.getLayoutPosition() != mData.size() - 1);
        helper.setText(R.id.tv_name, item.itemName);
        helper.setText(R.id.tv_time, item.createTime);
    }
}
