/*
 * Sends address save and delete requests through AppApiService and reports success to the view
 * with operaSuccess. saveAddress dims the given TextView with setAlphaAllView(false) before
 * sending. It restores the view only if the request faults, so after a failed save the control can
 * be used again.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import android.widget.TextView;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.contract.AddressEditContract;

import java.util.Map;

public class AddressEditPresenter extends BasePresenter<AddressEditContract.View> implements AddressEditContract.Presenter {

    @Override
    public void saveAddress(Map params, TextView view) {
        // This runs before the request is queued, so the view is already changed while the save is
        // in flight; onSuccess does not undo it.
        UIUtil.setAlphaAllView(view,false);
        addObservable(getService(AppApiService.class).addressSave(params), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                getView().operaSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> data) {
                // Only the fault path restores the view, which lets the user try again.
                UIUtil.setAlphaAllView(view,true);
            }
        }, getView()), true);
    }

    @Override
    public void deleteAddress(String addressId) {
        // The delete request carries the default parameter map plus one key, addressId, which
        // alone identifies the address.
        Map params = HttpParamUtil.getParamDeftMap();
        params.put("addressId", addressId);
        addObservable(getService(AppApiService.class).addressDelete(params), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                getView().operaSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> data) {

            }
        }, getView()), true);
    }
}
