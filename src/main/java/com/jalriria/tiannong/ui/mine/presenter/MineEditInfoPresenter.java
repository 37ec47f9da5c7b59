/*
 * Reads a user's profile and resubmits registration data through AppApiService. getUserInfo hands
 * the UserInfoBean to initUserInfo. againRegister posts the caller's params and calls
 * registerSuccess on success.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.base.presenter.BaseUploadDataPresenter;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.login.contract.EditInfoContract;

import java.util.Map;

public class MineEditInfoPresenter extends BaseUploadDataPresenter<EditInfoContract.View> implements EditInfoContract.Presenter {
    @Override
    public void getUserInfo(String userId) {
        // The user id is appended to the path rather than sent as a parameter: userId 42 becomes
        // user/get/42, and by Java string concatenation a null id becomes user/get/null.
        addObservable(getService(AppApiService.class).getUserInfo("user/get/" + userId), new BaseObserver(new BaseObserveResponse<BaseResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoBean> data) {
                getView().initUserInfo(data.data);
            }

            @Override
            public void onFault(BaseResponse<UserInfoBean> data) {

            }
        }, getView()), true);
    }

    @Override
    public void againRegister(Map params) {
        // params are sent as given; no default map is merged in here.
        addObservable(getService(AppApiService.class).againRegister(params), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                getView().registerSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> data) {

            }
        }, getView()), true);
    }
}
