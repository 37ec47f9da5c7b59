/*
 * Binds selling-skill articles to rows showing the title and read count, with a divider between
 * rows.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.ArticleListBean;

public class HomeSkillAdapter extends BaseLoadAdapter<ArticleListBean> {

    public HomeSkillAdapter() {
        super(R.layout.item_home_sell_skill);
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean item) {
        // The divider is hidden on the last data row; with 4 items, it is hidden only at position
        // 3.
        helper.setVisible(R.id.view_line, helper.getLayoutPosition() != mData.size() - 1);
        helper.setText(R.id.tv_name, item.itemName);
        helper.setText(R.id.tv_number, "阅读量" + item.clickNum);
    }

}
