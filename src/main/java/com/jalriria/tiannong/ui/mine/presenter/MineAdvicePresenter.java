/*
 * Submits a feedback form. The params map built by the caller is posted unchanged to adviceAdd,
 * and only a successful response calls submitSuccess on the view.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BaseUploadDataPresenter;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.contract.MineAdviceContract;

import java.util.Map;

public class MineAdvicePresenter extends BaseUploadDataPresenter<MineAdviceContract.View> implements MineAdviceContract.Presenter {

    @Override
    public void adviceAdd(Map params) {
        addObservable(getService(AppApiService.class).adviceAdd(params), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                getView().submitSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> data) {

            }
        }, getView()), true);
    }
}
