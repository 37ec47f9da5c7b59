/*
 * Loads an unchecked client's detail and submits the check result for it. The detail comes from
 * the same clientDetail endpoint the detail screen uses, but here it goes straight to the view
 * without loading balances. Both requests pass true as the extra flag, and both ignore faults.
 */
package com.jalriria.tiannong.ui.client.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.client.bean.ClientDetailBean;
import com.jalriria.tiannong.ui.client.contract.ClientUncheckDetailContract;

import java.util.Map;

public class ClientUncheckDetailPresenter extends BasePresenter<ClientUncheckDetailContract.View> implements ClientUncheckDetailContract.Presenter {
    @Override
    public void getClientDetail(String custId) {
        Map map = HttpParamUtil.getParamDeftMap();
        // custId is the only key added to the defaults, the same as in the regular detail request.
        map.put("custId", custId);
        addObservable(getService(AppApiService.class).clientDetail(map), new BaseObserver(new BaseObserveResponse<BaseResponse<ClientDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<ClientDetailBean> bean) {
                // Passes the detail as received, which may be null if the response has no data.
                getView().initClientDetail(bean.data);
            }

            @Override
            public void onFault(BaseResponse<ClientDetailBean> bean) {
            }
        }, getView()), true);
    }

    @Override
    public void checkClientDetail(Map map) {
        // The caller builds the whole map, so the check fields are whatever the view puts in.
        addObservable(getService(AppApiService.class).checkClientDetail(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> bean) {
                getView().checkClientDetailSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> bean) {
            }
        }, getView()), true);
    }
}
