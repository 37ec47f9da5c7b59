/*
 * Logs in by phone against the app server, then signs into the IM server with the accid and
 * nimtoken it returns. Only after the IM login succeeds is the user saved in SPUtils and
 * LOGIN_SUCCESS posted on the default EventBus. The view is then told through loginSuccess, and
 * the account and token are stored in AuthPreferences and NimCache. Fault codes 508, 509 and 202
 * each lead to their own view call, and any other code is ignored.
 */
package com.jalriria.tiannong.ui.login.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.base.presenter.BasePresenter;
import com.base.util.SPUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.im.cache.NimCache;
import com.jalriria.tiannong.ui.im.preferences.AuthPreferences;
import com.jalriria.tiannong.ui.login.contract.LoginContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void phoneLogin(Map map) {
        addObservable(getService(AppApiService.class).phoneLogin(map), new BaseObserver(new BaseObserveResponse<BaseResponse<UserInfoBean>>() {

            @Override
            public void onSuccess(BaseResponse<UserInfoBean> response) {
                loginNim(response.data); // 登录了策略服务器，要登录IM服务器
            }

            @Override
            public void onFault(BaseResponse<UserInfoBean> response) {
                // "508" and "509" both go to loginAudit, but only "509" reads the response data,
                // passing its userId; "508" passes an empty string instead.
                if (response.code.equals("508")) {
                    getView().loginAudit(response.code, response.msg, "");
                } else if (response.code.equals("509")) {
                    getView().loginAudit(response.code, response.msg, response.data.userId);
                } else if (response.code.equals("202")) {
                    // "202" sends the original map and the returned userNames to chooseIdentity.
                    getView().chooseIdentity(map, response.data.userNames);
                }
            }
        }, getView()), true);
    }

    /**
     * 登录网易云信
     */
    private void loginNim(UserInfoBean userInfoBean) {
        NimUIKit.login(new LoginInfo(userInfoBean.accid, userInfoBean.nimtoken), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo loginInfo) {
                // The user is stored only once the IM login succeeds, so a failed IM login leaves
                // nothing saved and only shows an error.
                SPUtils.getInstance().setUserInfo(userInfoBean);
                EventBus.getDefault().post(new EventMsgBean(EventMsgBean.LOGIN_SUCCESS));
                getView().loginSuccess();
                AuthPreferences.saveUserAccount(loginInfo.getAccount());
                AuthPreferences.saveUserToken(loginInfo.getToken());
                NimCache.setAccount(loginInfo.getAccount());
            }

            @Override
            public void onFailed(int i) {
                // The IM SDK's failure code is appended to the message text.
                getView().showErrorInfo("登录失败,请联系管理员。错误代码" + i);
            }

            @Override
            public void onException(Throwable throwable) {
                getView().showErrorInfo("登录失败,请稍候重试");
            }
        });
    }

}
