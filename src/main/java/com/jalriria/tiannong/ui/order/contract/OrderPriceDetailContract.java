/*
 * The presenter loads an order by id and, as a separate call with no arguments, a list of
 * GoodsDetailConsultBean entries. The view receives these through initOrderDetail and
 * initSellPeople respectively.
 */
package com.jalriria.tiannong.ui.order.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailConsultBean;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;

import java.util.List;

public interface OrderPriceDetailContract {

    interface View extends ShowLoadView {
        void initOrderDetail(OrderDetailBean orderDetailBean);

        void initSellPeople(List<GoodsDetailConsultBean> orderDetailBean);
    }


    interface Presenter {
        void getOrderDetail(String orderId);

        void getSellPeople();
    }
}
