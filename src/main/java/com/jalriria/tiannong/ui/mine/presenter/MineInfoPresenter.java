/*
 * Edits and loads the user's profile through one edit endpoint and one fetch endpoint, and reports
 * results to a MineInfoContract view. Both edit methods start from HttpParamUtil's default
 * parameter map and add only the fields being changed. On success they do three things in order:
 * copy those values into the SPUtils cache, post a USER_INFO event on the default EventBus, then
 * call editSuccess on the view. Because of that order, any listener that reads the cache sees the
 * new values. getUserInfo passes the fetched UserInfoBean straight to the view.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.base.presenter.BaseUploadDataPresenter;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.mine.contract.MineInfoContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MineInfoPresenter extends BaseUploadDataPresenter<MineInfoContract.View> implements MineInfoContract.Presenter {

    @Override
    public void userEdit(String headImgUrl, String nickName) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();

        // Null or empty arguments are left out of the map, so a caller can change just the photo
        // or just the nickname. The success handler repeats the same checks, so only the fields
        // that were sent get cached.
        if (!TextUtils.isEmpty(headImgUrl))
            map.put("headImgUrl", headImgUrl);
        if (!TextUtils.isEmpty(nickName))
            map.put("nickName", nickName);

        addObservable(getService(AppApiService.class).userEdit(map), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (!TextUtils.isEmpty(headImgUrl))
                    SPUtils.getInstance().setUserPhoto(headImgUrl);
                if (!TextUtils.isEmpty(nickName))
                    SPUtils.getInstance().setNickName(nickName);

                EventBus.getDefault().post(new EventMsgBean(EventMsgBean.USER_INFO));
                getView().editSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> response) {

            }
        }, getView()), true);
    }

    @Override
    public void userEditUpdate(String name, int type) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        // Validation runs before any request. An empty name shows a prompt chosen by type (1 gets
        // the name prompt, any other value gets the contact prompt), and no call is made.
        if (TextUtils.isEmpty(name)) {
            getView().showErrorInfo(type == 1 ? "请输入名称" : "请输入联系人");
            return;
        }
        // type 1 sends userName and any other value sends contactName. submiter is filled from the
        // cached user name.
        map.put(type == 1 ? "userName" : "contactName", name);
        map.put("submiter", SPUtils.getInstance().getUserName());

        addObservable(getService(AppApiService.class).userEdit(map), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                if (!TextUtils.isEmpty(name)) {
                    // Only types 1 and 2 write to the local cache. Any other type still sends
                    // contactName but caches nothing.
                    if (type == 1)
                        SPUtils.getInstance().setUserName(name);
                    else if (type == 2)
                        SPUtils.getInstance().setContactName(name);
                }

                EventBus.getDefault().post(new EventMsgBean(EventMsgBean.USER_INFO));
                getView().editSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> response) {

            }
        }, getView()), true);
    }

    @Override
    public void getUserInfo(String userId) {
        // The id is appended to the request path by string concatenation, so a null id produces
        // "user/get/null".
        addObservable(getService(AppApiService.class).getUserInfo("user/get/" + userId), new BaseObserver<>(new BaseObserveResponse<BaseResponse<UserInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<UserInfoBean> response) {
                getView().initUserInfo(response.data);
            }

            @Override
            public void onFault(BaseResponse<UserInfoBean> response) {

            }
        }, getView()), true);
    }
}
