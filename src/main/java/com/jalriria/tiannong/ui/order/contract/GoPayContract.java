/*
 * Payment screen contract: the presenter pays an order with an amount and an int type, checks the
 * order's status and loads its PaymentDetailBean. The view receives the pay result with a type, a
 * status refresh and those details.
 */
package com.jalriria.tiannong.ui.order.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.main.bean.OrderPayBean;
import com.jalriria.tiannong.ui.order.bean.PaymentDetailBean;

public interface GoPayContract {

    interface View extends ShowLoadView {
        void initPaySuccess(OrderPayBean orderPayBean, int type);

        void initPayStatus();

        void initPaymentDetailData(PaymentDetailBean paymentDetailBean);
    }


    interface Presenter {
        void goPay(String orderId, double paymentPrice, int type);

        void getPayStatus(String orderId);

        void getPaymentDetail(String orderId);
    }
}
