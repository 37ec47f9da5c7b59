/*
 * Loads a user's profile and resubmits edited registration data, each with one request to
 * AppApiService. getUserInfo builds the request path from the user id and gives the returned bean
 * to initUserInfo. againRegister sends the edited form map and calls registerSuccess once the
 * server accepts it. Neither method touches the IM login or the local user store.
 */
package com.jalriria.tiannong.ui.login.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.base.presenter.BaseUploadDataPresenter;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.login.contract.EditInfoContract;

import java.util.Map;

public class EditInfoPresenter extends BaseUploadDataPresenter<EditInfoContract.View> implements EditInfoContract.Presenter {


    @Override
    public void getUserInfo(String userId) {
        // The id is appended to "user/get/", so id 42 requests "user/get/42".
        addObservable(getService(AppApiService.class).getUserInfo("user/get/" + userId), new BaseObserver(new BaseObserveResponse<BaseResponse<UserInfoBean>>() {

            @Override
            public void onSuccess(BaseResponse<UserInfoBean> response) {
                getView().initUserInfo(response.data);
            }

            @Override
            public void onFault(BaseResponse<UserInfoBean> response) {

            }
        }, getView()), true);
    }

    @Override
    public void againRegister(Map map) {
        addObservable(getService(AppApiService.class).userEditUpdate(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {

            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The String payload is ignored; a successful response alone drives the view.
                getView().registerSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> response) {

            }
        }, getView()), true);
    }
}
