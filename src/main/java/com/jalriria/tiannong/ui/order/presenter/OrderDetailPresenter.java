/*
 * Loads one order's details by id and hands them to the view. It builds the default parameter map,
 * adds orderId, and subscribes through a BaseListObserver bound to the view. On a failed request
 * onFault does nothing, so initOrderDetail is not called.
 */
package com.jalriria.tiannong.ui.order.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.order.base.BaseOrderPresenter;
import com.jalriria.tiannong.ui.order.contract.OrderDetailContract;

import java.util.Map;

public class OrderDetailPresenter extends BaseOrderPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {

    @Override
    public void getOrderDetail(String id) {

        Map<String, String> params = HttpParamUtil.getParamDeftMap();
        params.put("orderId", id);

        addObservable(getService(AppApiService.class).orderDetail(params), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<OrderDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderDetailBean> response) {

                // Passes the response payload to the view as it arrived.
                getView().initOrderDetail(response.data);
            }

            @Override
            public void onFault(BaseResponse<OrderDetailBean> response) {

            }
        }, getView()), true);
    }
}
