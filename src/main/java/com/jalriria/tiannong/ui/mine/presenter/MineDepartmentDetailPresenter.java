/*
 * Fetches department details for one time value through AppApiService and hands the
 * DepartmentDetailBean payload straight to initDepartmentDetail on the view.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.DepartmentDetailBean;
import com.jalriria.tiannong.ui.mine.contract.MineDepartmentDetailContract;

import java.util.Map;

public class MineDepartmentDetailPresenter extends BasePresenter<MineDepartmentDetailContract.View> implements MineDepartmentDetailContract.Presenter {

    @Override
    public void getDepartmentDetail(String time) {
        Map params = HttpParamUtil.getParamDeftMap();
        // The time string is forwarded unchanged as the only extra parameter.
        params.put("time", time);
        addObservable(getService(AppApiService.class).getDepartmentDetail(params), new BaseObserver(new BaseObserveResponse<BaseResponse<DepartmentDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<DepartmentDetailBean> data) {
                // The view receives data.data as it is, with no null check here.
                getView().initDepartmentDetail(data.data);
            }

            @Override
            public void onFault(BaseResponse<DepartmentDetailBean> data) {

            }
        }, getView()), true);
    }
}
