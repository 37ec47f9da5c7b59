/*
 * Loads the category list for order placement in one request with no parameters. It passes
 * response.data unchanged to the view's initSpecList, and a fault leaves the view untouched.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.bean.OrderPlaceSpecListBean;
import com.jalriria.tiannong.ui.main.contract.OrderPlaceSpecContract;

import java.util.List;

public class OrderPlaceSpecPresenter extends BasePresenter<OrderPlaceSpecContract.View>
        implements OrderPlaceSpecContract.Presenter {

    @Override
    public void getSpecList() {
        addObservable(getService(AppApiService.class)
                        .categoryList(),
                new BaseObserver<List<OrderPlaceSpecListBean>>(new BaseObserveResponse<BaseResponse<List<OrderPlaceSpecListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<OrderPlaceSpecListBean>> response) {
                        // The OrderPlaceSpecPresenter.this qualifier makes the presenter the
                        // explicit owner of getView inside the anonymous callback.
                        OrderPlaceSpecPresenter.this.getView().initSpecList(response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<OrderPlaceSpecListBean>> response) {
                    }
                }, getView()),true);
    }
}
