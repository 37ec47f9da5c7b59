/*
 * Pairs a list view that also extends BaseDictView with a presenter that loads orders by page
 * index and an int type.
 */
package com.jalriria.tiannong.ui.order.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.login.base.view.BaseDictView;

public interface OrderContract {

    interface View extends ListDataView, BaseDictView {
    }


    interface Presenter {
        void getOrderList(int index, int type);
    }
}
