/*
 * Sends the password-reset form and reports success to the view with forgetSuccess. The fault code
 * "202" is handled differently: the original map and the userNames from the response are passed to
 * chooseIdentity.
 */
package com.jalriria.tiannong.ui.login.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.login.contract.ForgetPsdContract;

import java.util.Map;

public class ForgetPsdPresenter extends BaseDictPresenter<ForgetPsdContract.View> implements ForgetPsdContract.Presenter {


    @Override
    public void forgetPsd(final Map map) {
        addObservable(getService(AppApiService.class).forgetPsd(map), new BaseObserver(new BaseObserveResponse<BaseResponse<UserInfoBean>>() {

            @Override
            public void onSuccess(BaseResponse<UserInfoBean> response) {
                getView().forgetSuccess();
            }

            @Override
            public void onFault(BaseResponse<UserInfoBean> response) {
                // Any other fault code gets no extra handling here; the map is final so the
                // anonymous observer can read it.
                if(response.code.equals("202")){
                    getView().chooseIdentity(map, response.data.userNames);
                }
            }
        }, getView()), true);
    }
}
