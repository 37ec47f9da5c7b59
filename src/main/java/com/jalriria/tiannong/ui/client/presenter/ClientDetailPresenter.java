/*
 * Loads one client's detail together with its balance list, and pages through that client's
 * orders, handing results to the detail view. The detail load is a chain of two calls:
 * clientDetail first, then getBalanceList, keyed by the id from the detail response.
 * initClientDetail runs only when both calls succeed, so the view gets the detail and the balances
 * together. Faults are ignored in every call. The order list is separate and paged: it uses the
 * list map for the given page and feeds the records to UIUtil.setListLoad.
 */
package com.jalriria.tiannong.ui.client.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.client.bean.ClientDetailBean;
import com.jalriria.tiannong.ui.client.bean.ClientOrderListBean;
import com.jalriria.tiannong.ui.client.contract.ClientDetailContract;
import com.jalriria.tiannong.ui.mine.bean.BalanceListBean;

import java.util.List;
import java.util.Map;

public class ClientDetailPresenter extends BasePresenter<ClientDetailContract.View> implements ClientDetailContract.Presenter {

    @Override
    public void getClientDetail(String custId) {
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("custId", custId);
        addObservable(getService(AppApiService.class).clientDetail(map), new BaseListObserver(new BaseObserveResponse<BaseResponse<ClientDetailBean>>() {
            @Override
            public void onSuccess(BaseResponse<ClientDetailBean> bean) {
                // Does not show the detail yet; it passes the detail on so the balance request can
                // use its id, and the view is filled only after balances arrive.
                getBalanceList(bean.data);
            }

            @Override
            public void onFault(BaseResponse<ClientDetailBean> bean) {
            }
        }, getView()), true);
    }

    /**
     * Needs a non-null detail bean; its id is sent as userId, so the balances belong to the client
     * just loaded.
     */
    private void getBalanceList(ClientDetailBean bean) {
        Map paramDeftMap = HttpParamUtil.getParamDeftMap();
        paramDeftMap.put("userId", bean.id);
        addObservable(getService(AppApiService.class).getBalanceList(paramDeftMap), new BaseListObserver(new BaseObserveResponse<BaseResponse<List<BalanceListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BalanceListBean>> listBaseResponse) {
                // The bean captured from the detail response is sent along with the balance list,
                // so the view gets both in one call.
                getView().initClientDetail(bean, listBaseResponse.data);
            }

            @Override
            public void onFault(BaseResponse<List<BalanceListBean>> listBaseResponse) {

            }
        }, getView()), true);
    }

    @Override
    public void getClientOrder(String userId, int page) {
        // The map comes from getParamDeftListMap(page), so paging keys for this page are included
        // before userId is added.
        Map map = HttpParamUtil.getParamDeftListMap(page);
        map.put("userId", userId);
        addObservable(getService(AppApiService.class).clientOrderList(map), new BaseListObserver(new BaseObserveResponse<BaseResponse<BaseListResponse<ClientOrderListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListResponse<ClientOrderListBean>> bean) {
                // Passes the same page number on, so setListLoad can treat the records as that
                // page of the list; data must be non-null, as records is read from it.
                UIUtil.setListLoad(getView(), page, bean.data.records);
            }

            @Override
            public void onFault(BaseResponse<BaseListResponse<ClientOrderListBean>> bean) {
            }
        }, getView()), true);
    }
}
