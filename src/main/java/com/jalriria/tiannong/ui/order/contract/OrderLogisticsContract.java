/*
 * The presenter requests logistics for an order id, and the view receives them as one
 * LogisticsBean through initLogistics.
 */
package com.jalriria.tiannong.ui.order.contract;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.order.bean.LogisticsBean;

public interface OrderLogisticsContract {

    interface View extends ShowLoadView {
        void initLogistics(LogisticsBean logisticsBean);
    }


    interface Presenter {
        void getLogistics(String orderId);
    }
}
