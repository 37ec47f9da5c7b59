/*
 * Handles paying for an order: it loads the payment details, submits a payment, and checks the
 * payment status. goPay sends the request along one of two paths based on paymentType. Types 0 and
 * 2 go through the aLiPay endpoint, and any other type goes through orderPay. Every path ends in
 * initPaySuccess with the type passed through, so the view can tell the outcomes apart. Each
 * request passes true as the trailing flag to addObservable.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.bean.OrderPayBean;
import com.jalriria.tiannong.ui.order.bean.PaymentDetailBean;
import com.jalriria.tiannong.ui.order.contract.GoPayContract;

import java.util.Map;

public class GoPayPresenter extends BasePresenter<GoPayContract.View> implements GoPayContract.Presenter {
    @Override
    public void getPaymentDetail(String orderId) {
        Map params = HttpParamUtil.getParamDeftMap();
        params.put("orderId", orderId);
        addObservable(getService(AppApiService.class).paymentDetail(params),
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<PaymentDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<PaymentDetailBean> response) {
                        // The detail object is handed over unchanged for the view to display
                        // before a payment is made.
                        getView().initPaymentDetailData(response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<PaymentDetailBean> response) {

                    }
                }, getView()), true);
    }

    @Override
    public void goPay(String orderId, double moneyPay, final int paymentType) {
        // The same map of orderId, moneyPay and paymentType is used by either endpoint, so both
        // get the same keys.
        Map params = HttpParamUtil.getParamDeftMap();
        params.put("orderId", orderId);
        params.put("moneyPay", moneyPay);
        params.put("paymentType", paymentType);
        // Only 0 and 2 use the aLiPay path; for example, a paymentType of 1 falls through to
        // orderPay and gets an OrderPayBean back from the server.
        if (paymentType == 2 || paymentType == 0) {
            aLiPay(params, paymentType);
        } else {
            addObservable(getService(AppApiService.class).orderPay(params),
                    new BaseObserver<>(new BaseObserveResponse<BaseResponse<OrderPayBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<OrderPayBean> response) {
                            // paymentType is captured as final so the view learns which route
                            // produced this result.
                            getView().initPaySuccess(response.data, paymentType);
                        }

                        @Override
                        public void onFault(BaseResponse<OrderPayBean> response) {

                        }
                    }, getView()), true);
        }
    }

    /**
     * Shared by paymentType 0 and 2; the type controls how the String reply is handed to the view.
     */
    private void aLiPay(Map map, final int paymentType) {
        addObservable(getService(AppApiService.class).aLiPay(map),
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // For type 0 the reply string is dropped and the view gets null, so a view
                        // handling type 0 must not read the bean.
                        if (paymentType == 0) {
                            getView().initPaySuccess(null, paymentType);
                        } else {
                            // For type 2 there is no server bean, so one is built locally and only
                            // aLiPayUrl is set from the reply string; every other field keeps its
                            // default.
                            OrderPayBean orderPayBean = new OrderPayBean();
                            orderPayBean.aLiPayUrl = response.data;
                            getView().initPaySuccess(orderPayBean, paymentType);
                        }
                    }

                    @Override
                    public void onFault(BaseResponse<String> response) {

                    }
                }, getView()), true);
    }

    /**
     * Sends only the orderId and does not read the reply; any successful response makes the view
     * call initPayStatus.
     */
    @Override
    public void getPayStatus(String orderId) {
        Map params = HttpParamUtil.getParamDeftMap();
        params.put("orderId", orderId);
        addObservable(getService(AppApiService.class).getPayStatus(params),
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        getView().initPayStatus();
                    }

                    @Override
                    public void onFault(BaseResponse<String> response) {

                    }
                }, getView()), true);
    }

}
