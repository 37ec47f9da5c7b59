/*
 * Like the order list contract, but the presenter pages results by index and a search string
 * instead of an int type.
 */
package com.jalriria.tiannong.ui.order.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.login.base.view.BaseDictView;

public interface OrderSearchContract {

    interface View extends ListDataView, BaseDictView {
    }


    interface Presenter {
        void getOrderList(int index, String searchKey);
    }
}
