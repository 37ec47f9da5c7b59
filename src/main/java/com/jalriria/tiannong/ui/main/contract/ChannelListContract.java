/*
 * MVP contract for an article list: the presenter fetches one page of a category, and the results
 * reach a ListDataView.
 */
package com.jalriria.tiannong.ui.main.contract;

import com.base.contract.ListDataView;

/**
 * Describe:资讯列表
 */
public interface ChannelListContract {

    interface View extends ListDataView {
    }

    interface Presenter {
        void getArticle(String cateId,int page);
    }
}
