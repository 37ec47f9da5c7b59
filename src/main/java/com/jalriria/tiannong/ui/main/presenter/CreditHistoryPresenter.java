/*
 * Loads one page of the credit list with creditType fixed at 0 and feeds the records to the view's
 * list handling. It calls the same creditList endpoint as CreditPresenter and differs from it only
 * in this type value. The first page is registered with a true flag and later pages with false.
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
import com.jalriria.tiannong.ui.main.contract.CreditHistoryContract;

import java.util.Map;

public class CreditHistoryPresenter extends BasePresenter<CreditHistoryContract.View> implements CreditHistoryContract.Presenter {
    @Override
    public void getCreditList(final int page) {
        Map params = HttpParamUtil.getParamDeftListMap(page);
        // The value 0 is what separates this list from the one CreditPresenter requests with 1;
        // both share the creditList endpoint.
        params.put("creditType", 0);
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
