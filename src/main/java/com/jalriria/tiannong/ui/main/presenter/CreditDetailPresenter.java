/*
 * Fetches one page of entries for a single credit record and passes the page's records to the
 * view's list handling. Parameters are the paged defaults plus the creditId. The request is
 * registered with a flag that is true only for the first page.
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
import com.jalriria.tiannong.ui.main.bean.CreditDetailBean;
import com.jalriria.tiannong.ui.main.contract.CreditDetailContract;

import java.util.Map;

public class CreditDetailPresenter extends BasePresenter<CreditDetailContract.View> implements CreditDetailContract.Presenter {
    @Override
    public void getCreditDetail(final int page, String creditId) {
        Map params = HttpParamUtil.getParamDeftListMap(page);
        params.put("creditId", creditId);
        // The trailing page == 1 argument is true for page 1 and false for every later page, so
        // the first load is registered differently from load-more requests.
        addObservable(getService(AppApiService.class).creditDetail(params),
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<BaseListResponse<CreditDetailBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<CreditDetailBean>> response) {
                        // records comes from the paged wrapper in data, and page is the value
                        // captured from the call, so setListLoad can tell a first page from an
                        // appended one.
                        UIUtil.setListLoad(getView(), page, response.data.records);
                    }

                    @Override
                    public void onFault(BaseResponse<BaseListResponse<CreditDetailBean>> response) {

                    }
                }, getView()), page == 1);
    }
}
