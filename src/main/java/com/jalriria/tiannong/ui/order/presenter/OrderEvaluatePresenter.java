/*
 * Sends two independent requests: one submits an order's evaluations and one loads the order's
 * details. Both use the default parameter map, subscribe through a BaseObserver bound to the view,
 * and ignore failures. The evaluations travel as a single string, so the caller must serialize the
 * whole list before calling submitEvaluate.
 */
package com.jalriria.tiannong.ui.order.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BaseUploadDataPresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.order.contract.OrderEvaluateContract;

import java.util.Map;

public class OrderEvaluatePresenter extends BaseUploadDataPresenter<OrderEvaluateContract.View> implements OrderEvaluateContract.Presenter {

    @Override
    public void submitEvaluate(String appraisesList) {

        Map<String, String> params = HttpParamUtil.getParamDeftMap();
        // The string is sent unchanged under one key; nothing here checks or encodes it.
        params.put("appraisesList", appraisesList);

        addObservable(getService(AppApiService.class).submitEvaluate(params), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {

                // The returned string is ignored; the view only learns that the submission
                // succeeded.
                getView().submitEvaluateSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> response) {

            }
        }, getView()), true);
    }

    @Override
    public void getOrderDetail(String id) {

        // Same request shape as the other order-detail loaders: the default map plus orderId.
        Map<String, String> params = HttpParamUtil.getParamDeftMap();
        params.put("orderId", id);

        addObservable(getService(AppApiService.class).orderDetail(params), new BaseObserver<>(new BaseObserveResponse<BaseResponse<OrderDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderDetailBean> response) {

                getView().initOrderDetail(response.data);
            }

            @Override
            public void onFault(BaseResponse<OrderDetailBean> response) {

            }
        }, getView()), true);
    }
}
