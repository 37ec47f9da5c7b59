/*
 * Submits a new deposit and tells the view once the server accepts it. It extends
 * BaseUploadDataPresenter instead of BasePresenter.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BaseUploadDataPresenter;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.contract.DepositAddContract;

import java.util.Map;

public class DepositAddPresenter extends BaseUploadDataPresenter<DepositAddContract.View> implements DepositAddContract.Presenter {
    @Override
    public void depositAdd(Map map) {
        // The caller's map goes to depositAdd unchanged, so the caller must build every field the
        // endpoint needs.
        addObservable(getService(AppApiService.class).depositAdd(map),
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The String in data is not read; success only notifies the view.
                        getView().depositAddSuccess();
                    }

                    @Override
                    public void onFault(BaseResponse<String> response) {

                    }
                }, getView()), true);
    }
}
