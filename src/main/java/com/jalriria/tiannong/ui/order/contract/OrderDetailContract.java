/*
 * The presenter fetches one order by id and hands the result to initOrderDetail; the view is also
 * a list view and a BaseDictView.
 */
package com.jalriria.tiannong.ui.order.contract;

import com.base.contract.ListDataView;
import com.jalriria.tiannong.ui.login.base.view.BaseDictView;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;

public interface OrderDetailContract {

    interface View extends ListDataView, BaseDictView {
        void initOrderDetail(OrderDetailBean orderDetailBean);
    }


    interface Presenter {
        void getOrderDetail(String orderId);
    }
}
