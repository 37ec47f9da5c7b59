/*
 * Loads the integral count and a paged integral list for a MineIntegerContract view. The count
 * goes to initIntegralCount as the raw string data from the response. Each list request builds its
 * parameters with HttpParamUtil.getParamDeftListMap and hands the returned records to
 * UIUtil.setListLoad together with the page number.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.IntegerListBean;
import com.jalriria.tiannong.ui.mine.contract.MineIntegerContract;

import java.util.Map;

public class MineIntegerPresenter extends BasePresenter<MineIntegerContract.View> implements MineIntegerContract.Presenter {

    @Override
    public void getIntegralCount() {
        // Neither request in this class passes the trailing boolean to addObservable that most
        // presenters in this package pass.
        addObservable(getService(AppApiService.class).integralCount(), new BaseObserver<>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                getView().initIntegralCount(response.data);
            }

            @Override
            public void onFault(BaseResponse<String> response) {

            }
        }, getView()));
    }

    @Override
    public void getIntegralList(int page) {
        Map<String, Object> map = HttpParamUtil.getParamDeftListMap(page);
        addObservable(getService(AppApiService.class).integralList(map), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<BaseListResponse<IntegerListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListResponse<IntegerListBean>> response) {
                // Only the records inside the paged wrapper are passed on. The page number is the
                // method's own argument, so the list is applied against the page that was asked
                // for.
                UIUtil.setListLoad(getView(), page, response.data.records);
            }

            @Override
            public void onFault(BaseResponse<BaseListResponse<IntegerListBean>> response) {

            }
        }, getView()));
    }
}
