/*
 * Feeds the main client screen with the client list and four counts: new, serviced, unchecked and
 * not-passed clients. Each count request sends the default parameters with viewType 0, receives
 * the count as a String, and passes it to its own view setter. The list request is the only one
 * that passes true as the extra flag to addObservable; the four count requests use the
 * two-argument form. Every fault callback is empty, so on failure the view keeps whatever value it
 * already showed. None of the calls depend on each other, and they can be made in any order.
 */
package com.jalriria.tiannong.ui.client.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.client.bean.ClientListBean;
import com.jalriria.tiannong.ui.client.contract.ClientContract;

import java.util.List;
import java.util.Map;

public class ClientPresenter extends BasePresenter<ClientContract.View> implements ClientContract.Presenter {


    @Override
    public void getClientList() {
        // Sends only the default parameters, with no viewType, and gives the list data straight to
        // the view.
        addObservable(getService(AppApiService.class).clientList(HttpParamUtil.getParamDeftMap()), new BaseObserver(new BaseObserveResponse<BaseResponse<List<ClientListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ClientListBean>> bean) {
                getView().initClientList(bean.data);
            }

            @Override
            public void onFault(BaseResponse<List<ClientListBean>> bean) {

            }
        }, getView()), true);
    }

    @Override
    public void getClientNewNumber() {
        Map map = HttpParamUtil.getParamDeftMap();
        // viewType 0 asks for the count instead of the list, which the list presenters request
        // with 1.
        map.put("viewType", 0);
        addObservable(getService(AppApiService.class).clientNewListNumber(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> bean) {
                // The count arrives as a String and goes to the view unparsed.
                getView().initNewNumber(bean.data);
            }

            @Override
            public void onFault(BaseResponse<String> bean) {

            }
        }, getView()));
    }

    @Override
    public void getClientServiceNumber() {
        Map map = HttpParamUtil.getParamDeftMap();
        // Same request shape as the new-client count, against the serviced-client endpoint.
        map.put("viewType", 0);
        addObservable(getService(AppApiService.class).clientServerListNumber(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> bean) {
                getView().initServiceNumber(bean.data);
            }

            @Override
            public void onFault(BaseResponse<String> bean) {

            }
        }, getView()));
    }

    @Override
    public void getClientUncheckListNumber() {
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("viewType", 0);
        // Same shape again; the result goes only to initUncheckNumber.
        addObservable(getService(AppApiService.class).clientUncheckListNumber(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> bean) {
                getView().initUncheckNumber(bean.data);
            }

            @Override
            public void onFault(BaseResponse<String> bean) {

            }
        }, getView()));
    }

    @Override
    public void getClientUnPassListNumber() {
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("viewType", 0);
        addObservable(getService(AppApiService.class).clientUnPassListNumber(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> bean) {
                // A failed call leaves the not-passed count as it was, since onFault does nothing.
                getView().initUnPassNumber(bean.data);
            }

            @Override
            public void onFault(BaseResponse<String> bean) {

            }
        }, getView()));
    }
}
