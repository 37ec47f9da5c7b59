/*
 * Pre-registers with the app server and, depending on the response, either signs straight into IM
 * or sends the user on to another screen. On success preRegister passes the returned bean to
 * loginNim. Once the IM login succeeds, loginNim saves the user in SPUtils, posts LOGIN_SUCCESS
 * and calls registerSuccess. It then stores the account and token in AuthPreferences and NimCache.
 * Faults are routed by their code to the add-info step or to choosing an identity.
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
import com.jalriria.tiannong.ui.login.contract.RegisterContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RegisterPresenter extends BaseDictPresenter<RegisterContract.View> implements RegisterContract.Presenter {


    @Override
    public void preRegister(Map map) {
        addObservable(getService(AppApiService.class).preRegister(map), new BaseObserver(new BaseObserveResponse<BaseResponse<UserInfoBean>>() {

            @Override
            public void onSuccess(BaseResponse<UserInfoBean> response) {
                loginNim(response.data); // 登录了策略服务器，要登录IM服务器
            }

            @Override
            public void onFault(BaseResponse<UserInfoBean> response) {
                // "201" opens the add-info step with only the form map, while "200", which arrives
                // here as a fault, also passes the returned user data.
                if (response.code.equals("201")) {
                    getView().startAddInfo(map);
                } else if (response.code.equals("200")) {
                    getView().startAddInfo(map, response.data);
                } else if (response.code.equals("202")) {
                    // "202" sends the map and the returned userNames to chooseIdentity; other
                    // fault codes get no handling.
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
                // Nothing is saved until the IM server accepts the accid and nimtoken, so an IM
                // failure leaves no stored user and only shows an error.
                SPUtils.getInstance().setUserInfo(userInfoBean);
                EventBus.getDefault().post(new EventMsgBean(EventMsgBean.LOGIN_SUCCESS));
                getView().registerSuccess();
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
