/*
 * Second step of changing the account phone: the password, the new number and the verification
 * code are sent together to phoneUpdate. On success the new number is written to SPUtils before
 * phoneUpdateSuccess is called on the view.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.mine.contract.MineChangeMobileSecondContract;

import java.util.Map;

public class MineChangeMobileSecondPresenter extends BaseDictPresenter<MineChangeMobileSecondContract.View> implements MineChangeMobileSecondContract.Presenter {

    @Override
    public void phoneUpdate(String password, String userPhone, String vcode) {
        Map params = HttpParamUtil.getParamDeftMap();
        params.put("password", password);
        params.put("userPhone", userPhone);
        params.put("vcode", vcode);
        addObservable(getService(AppApiService.class).phoneUpdate(params), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                // The number is stored only after the server accepts the change, so a failed
                // update leaves the saved phone number as it was. It is written before the view
                // callback runs.
                SPUtils.getInstance().setUserPhone(userPhone);
                getView().phoneUpdateSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> data) {

            }
        }, getView()), true);
    }
}
