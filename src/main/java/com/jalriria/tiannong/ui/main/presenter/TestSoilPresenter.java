/*
 * Sends a filled-in form map to the soilAdd endpoint and tells the bound view through
 * submitSuccess when the server accepts it. The map is built by the caller and forwarded
 * unchanged, so the keys the server expects are the caller's responsibility.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.contract.TestSoilContract;

import java.util.Map;

public class TestSoilPresenter extends BasePresenter<TestSoilContract.View> implements TestSoilContract.Presenter {


    @Override
    public void soilAdd(Map map) {

        addObservable(getService(AppApiService.class).soilAdd(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                ((TestSoilContract.View) getView()).submitSuccess();
            }

            @Override
            public void onFault(BaseResponse<String> response) {

            }
        }, getView()), true);
    }
}
