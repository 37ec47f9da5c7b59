/*
 * MVP contract for placing an order: submitPrice takes a raw map and a TextView from the screen,
 * and a successful submit hands the order id back to the view.
 */
package com.jalriria.tiannong.ui.main.contract;

import android.widget.TextView;

import com.base.contract.ShowLoadView;
import com.jalriria.tiannong.ui.login.base.view.BaseDeliverFailView;
import com.jalriria.tiannong.ui.login.base.view.BaseDeliverView;

import java.util.Map;

public interface OrderPlaceContract {

    interface View extends ShowLoadView, BaseDeliverView, BaseDeliverFailView {

        void submitPriceSuccess(String orderId);

    }

    interface Presenter {

        void submitPrice(Map priceS, TextView payoffTv);
    }
}
