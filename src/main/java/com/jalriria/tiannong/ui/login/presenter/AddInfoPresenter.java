/*
 * Submits the registration form and, depending on the identity in the form and the returned
 * status, either finishes registration at once or first signs the user into the IM server.
 * register sends the map through addObservable and, on success, either calls registerSuccess on
 * the view or passes the returned UserInfoBean to loginNim. loginNim waits for the IM server's
 * answer. On success it stores the user in SPUtils, posts LOGIN_SUCCESS on the default EventBus
 * and tells the view. It then saves the IM account and token in AuthPreferences and NimCache.
 */
package com.jalriria.tiannong.ui.login.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.base.util.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.im.cache.NimCache;
import com.jalriria.tiannong.ui.im.preferences.AuthPreferences;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.login.contract.AddInfoContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddInfoPresenter extends BaseDictPresenter<AddInfoContract.View> implements AddInfoContract.Presenter {

    @Override
    public void register(final Map map) {
        addObservable(getService(AppApiService.class).register(map), new BaseObserver(new BaseObserveResponse<BaseResponse<UserInfoBean>>() {

            @Override
            public void onSuccess(BaseResponse<UserInfoBean> response) {
                // Any identity other than "idType1" goes straight to the IM login; "idType1" is
                // further gated on the returned data.
                if (!map.get("identity").equals("idType1")) {
                    loginNim(response.data); // 登录了策略服务器，要登录IM服务器
                } else {
                    // With no user data there is nothing to log in with, so registration is
                    // reported done and the method returns early.
                    if (response.data == null) {
                        getView().registerSuccess();
                        return;
                    }

                    // Only checkStatus 3 leads to the IM login; any other status ends at
                    // registerSuccess without storing the user locally.
                    if (response.data.checkStatus == 3) {
                        loginNim(response.data); // 登录了策略服务器，要登录IM服务器
                    } else {
                        getView().registerSuccess();
                    }
                }
            }

            @Override
            public void onFault(BaseResponse<UserInfoBean> response) {

            }
        }, getView()), true);
    }

    /**
     * 登录网易云信
     */
    private void loginNim(UserInfoBean userInfoBean) {
        // The IM credentials are the bean's accid and nimtoken; nothing is saved until the
        // callback reports success.
        NimUIKit.login(new LoginInfo(userInfoBean.accid, userInfoBean.nimtoken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                SPUtils.getInstance().setUserInfo(userInfoBean);
                EventBus.getDefault().post(new EventMsgBean(EventMsgBean.LOGIN_SUCCESS));
                getView().registerSuccess();
                AuthPreferences.saveUserAccount(loginInfo.getAccount());
                AuthPreferences.saveUserToken(loginInfo.getToken());
                NimCache.setAccount(loginInfo.getAccount());
            }

            @Override
            public void onFailed(int i) {
                // The IM SDK's failure code is appended to the message shown to the user.
                getView().showErrorInfo("登录失败,请联系管理员。错误代码" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                getView().showErrorInfo("登录失败,请稍候重试");
            }
        });
    }
}
