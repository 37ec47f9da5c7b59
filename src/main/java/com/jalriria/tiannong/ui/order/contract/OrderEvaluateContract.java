/*
 * The presenter loads an order by id for initOrderDetail and posts an evaluation as a ready-made
 * JSON string. The view exposes submitEvaluateSuccess and, through BaseUploadSuccessView, upload
 * callbacks.
 */
package com.jalriria.tiannong.ui.order.contract;

import com.base.contract.BaseUploadSuccessView;
import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;

public interface OrderEvaluateContract {

    interface View extends ShowLoadView, BaseUploadSuccessView {
        void submitEvaluateSuccess();

        void initOrderDetail(OrderDetailBean orderDetailBean);
    }


    interface Presenter {
        void submitEvaluate(String json);

        void getOrderDetail(String orderId);
    }
}
