/*
 * First step of changing the account phone: the current password is sent to phoneValid, and
 * success calls phoneValidSuccess on the view so it can move on.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.contract.MineChangeMobileFirstContract;

import java.util.Map;

public class MineChangeMobileFirstPresenter extends BasePresenter<MineChangeMobileFirstContract.View> implements MineChangeMobileFirstContract.Presenter {

    @Override
    public void phoneValid(String password) {
        Map params = HttpParamUtil.getParamDeftMap();
        // Only the password is added to the default map; no phone number is sent at this step.
        params.put("password", password);
        addObservable(getService(AppApiService.class).phoneValid(params), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                getView().phoneValidSuccess();
            }

            // A rejected password triggers no view callback here.
            @Override
            public void onFault(BaseResponse<String> data) {

            }
        }, getView()), true);
    }
}
