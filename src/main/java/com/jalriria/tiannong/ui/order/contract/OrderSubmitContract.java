/*
 * The presenter submits an untyped parameter map with a phone TextView and fetches the address
 * list. The view receives the address list and, through submitOrderSuccess, an order id.
 */
package com.jalriria.tiannong.ui.order.contract;

import android.widget.TextView;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.mine.bean.AddressListBean;

import java.util.List;
import java.util.Map;

public interface OrderSubmitContract {

    interface View extends ShowLoadView {
        void submitOrderSuccess(String orderId);

        void initAddress(List<AddressListBean> addressListBean);
    }


    interface Presenter {
        void submitOrder(Map paramDeftMap, TextView phone);

        void getAddressList();
    }
}
