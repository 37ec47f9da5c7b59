/*
 * Fetches the crop list from ContentApiService with one request and hands it to the view's
 * initCrop. It extends the plain BasePresenter rather than BaseDictPresenter.
 */
package com.jalriria.tiannong.ui.login.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.jalriria.tiannong.api.ContentApiService;
import com.jalriria.tiannong.ui.login.bean.CropListBean;
import com.jalriria.tiannong.ui.login.contract.CropContract;

import java.util.List;

public class CropPresenter extends BasePresenter<CropContract.View> implements CropContract.Presenter {


    @Override
    public void getCrop() {
        addObservable(getService(ContentApiService.class).getCrop(), new BaseObserver(new BaseObserveResponse<BaseResponse<List<CropListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<CropListBean>> response) {
                // The list is passed on unchanged; onFault adds no handling of its own, so a
                // failed request leads to no initCrop call.
                getView().initCrop(response.data);
            }

            @Override
            public void onFault(BaseResponse<List<CropListBean>> response) {

            }
        }, getView()), true);
    }
}
