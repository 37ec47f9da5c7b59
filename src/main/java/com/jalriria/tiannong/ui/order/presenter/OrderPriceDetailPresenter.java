/*
 * Runs two independent loads for the price-detail screen. getOrderDetail fetches one order by id.
 * getSellPeople fetches the list of sales contacts and narrows it to the stored current area when
 * one is set. Each result goes straight to its view method, and failures are ignored.
 */
package com.jalriria.tiannong.ui.order.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailConsultBean;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.order.contract.OrderPriceDetailContract;

import java.util.List;
import java.util.Map;

public class OrderPriceDetailPresenter extends BasePresenter<OrderPriceDetailContract.View> implements OrderPriceDetailContract.Presenter {

    @Override
    public void getOrderDetail(String id) {

        Map<String, String> params = HttpParamUtil.getParamDeftMap();
        params.put("orderId", id);

        addObservable(getService(AppApiService.class).orderDetail(params), new BaseObserver<>(new BaseObserveResponse<BaseResponse<OrderDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<OrderDetailBean> response) {

                getView().initOrderDetail(response.data);
            }

            @Override
            public void onFault(BaseResponse<OrderDetailBean> response) {

            }
        }, getView()), true);
    }

    @Override
    public void getSellPeople() {

        // Typed as String to Object here, while the other loaders use String to String.
        Map<String, Object> params = HttpParamUtil.getParamDeftMap();

        String areaCode = SPUtils.getInstance().getCurrentAreaCode();

        // An empty or missing area code leaves the key out, so the request carries no area filter.
        if (!TextUtils.isEmpty(areaCode)) {
            params.put("areaCode", areaCode);
        }

        addObservable(getService(AppApiService.class).saleList(params), new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<GoodsDetailConsultBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<GoodsDetailConsultBean>> response) {

                // Hands over the list exactly as the response returned it.
                getView().initSellPeople(response.data);
            }

            @Override
            public void onFault(BaseResponse<List<GoodsDetailConsultBean>> response) {

            }
        }, getView()), true);
    }
}
