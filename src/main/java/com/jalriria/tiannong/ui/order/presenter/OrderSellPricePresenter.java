/*
 * Loads an order's details and submits a price quote for the sell-price screen. submitPrice sets
 * the tapped TextView to its false state with setAlphaAllView before sending. It restores the view
 * only on failure and calls submitPriceSuccess on success. The quote map is sent as given, so the
 * caller builds every field.
 */
package com.jalriria.tiannong.ui.order.presenter;

import android.widget.TextView;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.order.contract.OrderSellPriceContract;

import java.util.Map;

public class OrderSellPricePresenter extends BaseDictPresenter<OrderSellPriceContract.View> implements OrderSellPriceContract.Presenter {

    @Override
    public void getOrderDetail(String id) {

        Map<String, String> params = HttpParamUtil.getParamDeftMap();
        params.put("orderId", id);

        addObservable(getService(AppApiService.class).orderDetail(params), new BaseObserver<>(new BaseObserveResponse<BaseResponse<OrderDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderDetailBean> response) {

                // Passes the detail payload unchanged.
                getView().initOrderDetail(response.data);
            }

            @Override
            public void onFault(BaseResponse<OrderDetailBean> response) {

            }
        }, getView()), true);
    }

    @Override
    public void submitPrice(Map param, TextView textView) {

        // Set before the request starts and left as is on success.
        UIUtil.setAlphaAllView(textView, false);

        // Sent unchanged; nothing here adds default parameters to this map.
        addObservable(getService(AppApiService.class).orderQuote(param), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {

                getView().submitPriceSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> response) {

                // Only a failure brings the TextView back to its true state.
                UIUtil.setAlphaAllView(textView, true);
            }
        }, getView()), true);
    }
}
