/*
 * Requests the logistics record for one order and passes the returned data to initLogistics. If
 * the request fails, the view gets no call.
 */
package com.jalriria.tiannong.ui.order.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.order.bean.LogisticsBean;
import com.jalriria.tiannong.ui.order.contract.OrderLogisticsContract;

import java.util.Map;

public class OrderLogisticsPresenter extends BasePresenter<OrderLogisticsContract.View> implements OrderLogisticsContract.Presenter {

    @Override
    public void getLogistics(String id) {

        Map<String, String> map = HttpParamUtil.getParamDeftMap();
        // The order id is the only parameter added to the default map.
        map.put("orderId", id);

        addObservable(getService(AppApiService.class).getLogistics(map), new BaseObserver<>(new BaseObserveResponse<BaseResponse<LogisticsBean>>() {
            @Override
            public void onSuccess(BaseResponse<LogisticsBean> response) {

                getView().initLogistics(response.data);
            }

            @Override
            public void onFault(BaseResponse<LogisticsBean> response) {

            }
        }, getView()), true);
    }
}
