/*
 * Pairs an evaluation-list request by goods id and level with a list-data view.
 */
package com.jalriria.tiannong.ui.goods.contract;

import com.base.contract.ListDataView;

public interface GoodsEvaluateContract {

    interface Presenter {
        void getGoodsDetailEvaluate(String goodsId, int level);
    }

    interface View extends ListDataView {

    }
}
