/*
 * The presenter loads an order by id and submits a raw, untyped parameter map together with a
 * TextView named phone. The view gets the order detail, a submitPriceSuccess callback and
 * BaseDeliverView's methods.
 */
package com.jalriria.tiannong.ui.order.contract;

import android.widget.TextView;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.login.base.view.BaseDeliverView;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;

import java.util.Map;

public interface OrderSellPriceContract {

    interface View extends ShowLoadView, BaseDeliverView {
        void submitPriceSuccess();

        void initOrderDetail(OrderDetailBean orderDetailBean);
    }


    interface Presenter {
        void submitPrice(Map params, TextView phone);

        void getOrderDetail(String orderId);
    }
}
