/*
 * Serves a deposit screen through two separate requests that share no state. One fetches a summary
 * object and sends it to initDepositDetail. The other fetches one page of deposit records and
 * sends them to setListLoad. The caller decides when to call each one, and in what order.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.bean.DepositListBean;
import com.jalriria.tiannong.ui.main.bean.DepositMoneyBean;
import com.jalriria.tiannong.ui.main.contract.DepositContract;

import java.util.Map;

public class DepositPresenter extends BasePresenter<DepositContract.View> implements DepositContract.Presenter {
    @Override
    public void depositDetail() {
        // depositDetail is called with no parameters at all, not even the default map.
        addObservable(getService(AppApiService.class).depositDetail(),
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<DepositMoneyBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<DepositMoneyBean> response) {
                        // Hands over the summary object as returned, without unwrapping it.
                        getView().initDepositDetail(response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<DepositMoneyBean> response) {

                    }
                }, getView()), true);
    }

    @Override
    public void depositList(final int page) {
        // Only the paged defaults are sent, with no filter added.
        Map params = HttpParamUtil.getParamDeftListMap(page);
        // Registered with the two-argument addObservable, with no first-page flag, unlike
        // depositDetail.
        addObservable(getService(AppApiService.class).depositList(params),
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<BaseListResponse<DepositListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<DepositListBean>> response) {
                        UIUtil.setListLoad(getView(), page, response.data.records);
                    }

                    @Override
                    public void onFault(BaseResponse<BaseListResponse<DepositListBean>> response) {

                    }
                }, getView()));
    }
}
