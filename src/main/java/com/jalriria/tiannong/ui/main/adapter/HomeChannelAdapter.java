/*
 * Binds home page channel articles to rows showing the title, the read count and an icon, with a
 * divider between rows.
 */
package com.jalriria.tiannong.ui.main.adapter;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.ArticleListBean;

public class HomeChannelAdapter extends BaseLoadAdapter<ArticleListBean> {

    public HomeChannelAdapter() {
        super(R.layout.item_home_channel);
    }


    @Override
    protected void convert(BaseViewHolder helper, ArticleListBean item) {
        // The divider is hidden only on the final data row. For example, with 5 items, position 4
        // hides it and positions 0 to 3 show it.
        helper.setVisible(R.id.view_line, helper.getAdapterPosition() != mData.size() - 1);
        helper.setText(R.id.tv_name, item.itemName);
        helper.setText(R.id.tv_number, "阅读量" + item.clickNum);
        GlideUtils.loadImage(item.noticeIcon, helper.getView(R.id.iv_img));
    }

}
