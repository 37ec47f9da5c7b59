/*
 * Submits a transfer and can later query its result. transferSubmit posts the caller's params and
 * hands the returned OrderPayBean to submitSuccess. transferQuery sends an orderId and calls
 * paySuccess when the query succeeds.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.main.bean.OrderPayBean;
import com.jalriria.tiannong.ui.mine.contract.MineDepositContract;

import java.util.Map;

public class MineDepositPresenter extends BaseDictPresenter<MineDepositContract.View> implements MineDepositContract.Presenter {
    @Override
    public void transferSubmit(Map params) {
        addObservable(getService(AppApiService.class).transferSubmit(params), new BaseObserver(new BaseObserveResponse<BaseResponse<OrderPayBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderPayBean> data) {
                // The view gets the whole OrderPayBean from the submit response.
                getView().submitSuccess(data.data);
            }

            @Override
            public void onFault(BaseResponse<OrderPayBean> data) {

            }
        }, getView()), true);
    }

    @Override
    public void transferQuery(String orderId) {
        // TextUtils.isEmpty is true for both null and an empty string, so no query is made without
        // an order id.
        if(TextUtils.isEmpty(orderId))
            return;
        Map params = HttpParamUtil.getParamDeftMap();
        params.put("orderId", orderId);
        addObservable(getService(AppApiService.class).transferQuery(params), new BaseObserver(new BaseObserveResponse<BaseResponse<OrderPayBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderPayBean> data) {
                // The OrderPayBean in the response is not read; any successful query is reported
                // to the view as paySuccess.
                getView().paySuccess();
            }

            @Override
            public void onFault(BaseResponse<OrderPayBean> data) {

            }
        }, getView()), true);
    }
}
