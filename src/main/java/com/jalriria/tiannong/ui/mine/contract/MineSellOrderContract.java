/*
 * The presenter loads a page of orders filtered by a field map, and separately the sell list,
 * which the view receives as SellListBean entries; the view also takes list and dictionary
 * callbacks.
 */
package com.jalriria.tiannong.ui.mine.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.login.base.view.BaseDictView;
import com.jalriria.tiannong.ui.mine.bean.SellListBean;

import java.util.List;
import java.util.Map;

public interface MineSellOrderContract {
    interface Presenter {
        void getOrderList(Map map, int page);

        void getSellList();
    }

    interface View extends ListDataView, BaseDictView {
        void initSellList(List<SellListBean> result);
    }
}
