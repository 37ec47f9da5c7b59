/*
 * Requests the department data with no parameters and passes the DepartmentBean payload to
 * initDepartmentData on the view.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.DepartmentBean;
import com.jalriria.tiannong.ui.mine.contract.MineDepartmentContract;

public class MineDepartmentPresenter extends BasePresenter<MineDepartmentContract.View> implements MineDepartmentContract.Presenter {

    @Override
    public void getDepartment() {
        // Unlike the other requests here, getDepartment takes no parameter map.
        addObservable(getService(AppApiService.class).getDepartment(), new BaseListObserver(new BaseObserveResponse<BaseResponse<DepartmentBean>>() {
            @Override
            public void onSuccess(BaseResponse<DepartmentBean> data) {
                getView().initDepartmentData(data.data);
            }

            @Override
            public void onFault(BaseResponse<DepartmentBean> data) {

            }
        }, getView()), true);
    }
}
