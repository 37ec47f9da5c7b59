/*
 * Backs the personal screen with two independent requests. One reads the integral count and passes
 * the returned string to the view. The other saves the user's area and, on success, tells the view
 * which area code and address were stored.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.contract.MineContract;

import java.util.Map;

public class MinePresenter extends BasePresenter<MineContract.View>
        implements MineContract.Presenter {
    @Override
    public void getIntegralCount() {
        addObservable(getService(AppApiService.class)
                .integralCount(), new BaseObserver<String>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                // The count arrives as a string and is passed to the view without parsing.
                getView().initIntegralCount(response.data);
            }

            @Override
            public void onFault(BaseResponse<String> response) {

            }
        }, getView()));
    }

    @Override
    public void areaUpdate(final String areaCode, final String address, String areaInfo, double lat, double lng) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("areaCode", areaCode);
        map.put("address", address);
        map.put("areaInfo", areaInfo);
        map.put("agentLat", lat);
        map.put("agentLng", lng);
        addObservable(getService(AppApiService.class)
                        .areaUpdate(map),
                new BaseObserver<String>(new BaseObserveResponse<BaseResponse<String>>() {

                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        // The view gets the values that were sent, not values read from the
                        // response.
                        getView().areaUpdateSuccess(areaCode, address);
                    }

                    @Override
                    public void onFault(BaseResponse<String> response) {

                    }
                }, getView()), true);
    }
}
