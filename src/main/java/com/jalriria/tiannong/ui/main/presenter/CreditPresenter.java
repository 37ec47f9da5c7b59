/*
 * Loads one page of the credit list with creditType fixed at 1 and passes the records to the
 * view's list handling. The request and response path matches CreditHistoryPresenter except for
 * this type value. The trailing flag to addObservable is true only when page is 1.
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
import com.jalriria.tiannong.ui.main.bean.CreditListBean;
import com.jalriria.tiannong.ui.main.contract.CreditContract;

import java.util.Map;

public class CreditPresenter extends BasePresenter<CreditContract.View> implements CreditContract.Presenter {
    @Override
    public void getCreditList(final int page) {
        Map params = HttpParamUtil.getParamDeftListMap(page);
        // Changing this 1 switches the request to the list CreditHistoryPresenter shows, because
        // the endpoint and all other parameters are the same.
        params.put("creditType", 1);
        addObservable(getService(AppApiService.class).creditList(params),
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<BaseListResponse<CreditListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<CreditListBean>> response) {
                        UIUtil.setListLoad(getView(), page, response.data.records);
                    }

                    @Override
                    public void onFault(BaseResponse<BaseListResponse<CreditListBean>> response) {

                    }
                }, getView()), page == 1);
    }
}
