/*
 * Loads the detail of one deposit by its preStoreCode and passes the whole data object to the
 * view. The parameters come from the unpaged defaults, since this is a single record rather than a
 * list.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.bean.DepositListDetailBean;
import com.jalriria.tiannong.ui.main.contract.DepositDetailContract;

import java.util.Map;

public class DepositDetailPresenter extends BasePresenter<DepositDetailContract.View> implements DepositDetailContract.Presenter {
    @Override
    public void getDepositDetail(String preStoreCode) {
        // getParamDeftMap takes no page, unlike the list presenters that use
        // getParamDeftListMap(page).
        Map params = HttpParamUtil.getParamDeftMap();
        params.put("preStoreCode", preStoreCode);
        addObservable(getService(AppApiService.class).depositListDetail(params),
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<DepositListDetailBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<DepositListDetailBean> response) {
                        // The view gets response.data as it arrives, with no check here for a
                        // missing record.
                        getView().initDepositDetail(response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<DepositListDetailBean> response) {
                        
                    }
                }, getView()), true);
    }
}
