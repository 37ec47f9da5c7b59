/*
 * Loads the user's addresses and submits a cart order. getAddressList requests only the first page
 * and passes its records to initAddress. submitOrder sets the tapped TextView to its false state
 * before sending and restores it on failure. On success it hands the returned string to
 * submitOrderSuccess. Failures of the address load are ignored.
 */
package com.jalriria.tiannong.ui.order.presenter;

import android.widget.TextView;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.AddressListBean;
import com.jalriria.tiannong.ui.order.contract.OrderSubmitContract;

import java.util.Map;

public class OrderSubmitPresenter extends BasePresenter<OrderSubmitContract.View> implements OrderSubmitContract.Presenter {

    @Override
    public void getAddressList() {

        // Page 1 only, so addresses beyond the first page never reach the view.
        Map<String, String> map = HttpParamUtil.getParamDeftListMap(1);

        addObservable(getService(AppApiService.class).addressList(map), new BaseObserver<>(new BaseObserveResponse<BaseResponse<BaseListResponse<AddressListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListResponse<AddressListBean>> response) {

                getView().initAddress(response.data.records);
            }

            @Override
            public void onFault(BaseResponse<BaseListResponse<AddressListBean>> response) {

            }
        }, getView()), true);
    }

    @Override
    public void submitOrder(Map param, TextView textView) {

        // Set before the request; a success leaves the TextView in this state.
        UIUtil.setAlphaAllView(textView, false);

        addObservable(getService(AppApiService.class).cartSubmit(param), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {

                // The string the server returns is passed through unchanged.
                getView().submitOrderSuccess(response.data);
            }

            @Override
            public void onFault(BaseResponse<String> response) {

                // A failed submission brings the TextView back to its true state.
                UIUtil.setAlphaAllView(textView, true);
            }
        }, getView()), true);
    }
}
