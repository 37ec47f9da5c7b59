/*
 * Uploads one of two picture URLs for the user. On success it caches the URL, announces a
 * USER_INFO change on the default EventBus and tells the view the edit succeeded. The type
 * argument picks the field both for the request and for the cache, and the cache is written before
 * the event is posted.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BaseUploadDataPresenter;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.mine.contract.MineLicenseContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MineLicensePresenter extends BaseUploadDataPresenter<MineLicenseContract.View> implements MineLicenseContract.Presenter {

    @Override
    public void userEditUpdate(String picUrl, int type) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();

        // type 0 sends licensePics and every other value sends cardPics. picUrl is put as given,
        // even when it is empty or null.
        map.put(type == 0 ? "licensePics" : "cardPics", picUrl);
        map.put("submiter", SPUtils.getInstance().getUserName());

        addObservable(getService(AppApiService.class).userEdit(map), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The cache is written only for a non-empty URL and only for types 0 and 1. Any
                // other type updates cardPics on the request side but no cached value.
                if (!TextUtils.isEmpty(picUrl)) {
                    if (type == 0)
                        SPUtils.getInstance().setLicensePics(picUrl);
                    else if (type == 1)
                        SPUtils.getInstance().setCardPics(picUrl);
                }

                EventBus.getDefault().post(new EventMsgBean(EventMsgBean.USER_INFO));
                getView().editSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> response) {

            }
        }, getView()), true);
    }
}
