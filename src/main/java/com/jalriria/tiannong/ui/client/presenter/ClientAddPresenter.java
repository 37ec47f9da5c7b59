/*
 * Sends client create-or-edit and delete requests for a client screen and reports their outcome to
 * the view. Both requests go through the same service, wrapped in a BaseObserver bound to the
 * view, and both pass true as the extra flag to addObservable. Only success reaches the view: edit
 * ends in initSuccess and delete in deleteSuccess. A fault in either is otherwise silent, apart
 * from the submit view being made active again after a failed save.
 */
package com.jalriria.tiannong.ui.client.presenter;

import android.widget.TextView;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.client.contract.ClientAddContract;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;

import java.util.Map;

public class ClientAddPresenter extends BaseDictPresenter<ClientAddContract.View> implements ClientAddContract.Presenter {

    @Override
    public void addOrEditClient(Map map, TextView view) {
        // Dims or disables the submit view before the request goes out, so it stays off while the
        // save is pending; it is turned back on only in onFault.
        UIUtil.setAlphaAllView(view, false);
        // The caller builds the whole map, so this posts it to clientAdd unchanged, with no
        // default parameters added here.
        addObservable(getService(AppApiService.class).clientAdd(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> bean) {
                // The submit view is not restored here, so after a successful save it stays dimmed
                // until the view is rebuilt or left.
                getView().initSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> bean) {
                // Turning the view back on lets the user submit again after a failed save.
                UIUtil.setAlphaAllView(view, true);
            }
        }, getView()), true);
    }

    @Override
    public void deleteClient(String custId) {
        // Starts from the default parameter map and adds only custId, the key clientDelete
        // receives.
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("custId", custId);
        addObservable(getService(AppApiService.class).clientDelete(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> bean) {
                getView().deleteSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> bean) {
            }
        }, getView()), true);
    }

}
