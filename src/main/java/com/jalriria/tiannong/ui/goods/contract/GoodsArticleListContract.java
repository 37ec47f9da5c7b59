/*
 * Pairs a paged article request keyed by iid with a list-data view.
 */
package com.jalriria.tiannong.ui.goods.contract;

import com.base.contract.ListDataView;

public interface GoodsArticleListContract {

    interface Presenter {
        void getGoodsArticle(String iid, int page);
    }

    interface View extends ListDataView {

    }
}
