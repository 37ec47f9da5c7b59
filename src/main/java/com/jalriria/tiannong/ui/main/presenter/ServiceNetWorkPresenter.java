/*
 * Loads the service network list in one request and passes response.data unchanged to the view's
 * initNearbyNetwork. A fault leaves the view untouched.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.bean.ServiceNetWorkBean;
import com.jalriria.tiannong.ui.main.contract.ServiceNetWorkContract;

import java.util.List;

public class ServiceNetWorkPresenter extends BasePresenter<ServiceNetWorkContract.View>
        implements ServiceNetWorkContract.Presenter {

    @Override
    public void getNearbyNetWork(double lat, double lng) {
        addObservable(
                getService(AppApiService.class)
                        .internetList(),
                new BaseObserver<List<ServiceNetWorkBean>>(new BaseObserveResponse<BaseResponse<List<ServiceNetWorkBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceNetWorkBean>> response) {
                        // The list reaches the view as returned; this presenter does not sort or
                        // filter it.
                        ServiceNetWorkPresenter.this.getView().initNearbyNetwork(response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<ServiceNetWorkBean>> response) {
                    }
                }, getView()), true);
    }
}
