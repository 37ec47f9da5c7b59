/*
 * Loads one page of saved addresses and deletes an address by id, both through AppApiService. The
 * records of a page go to UIUtil.setListLoad together with the page number. A successful delete
 * calls initLoadData on the view, so the list is fetched again rather than edited in place.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.AddressListBean;
import com.jalriria.tiannong.ui.mine.contract.AddressListContract;

import java.util.Map;

public class AddressListPresenter extends BasePresenter<AddressListContract.View> implements AddressListContract.Presenter {

    @Override
    public void getAddressList(int page) {
        // The page number goes into the request map through getParamDeftListMap. The same page
        // value is reused in onSuccess so setListLoad knows which page the records belong to.
        Map params = HttpParamUtil.getParamDeftListMap(page);
        addObservable(getService(AppApiService.class).addressList(params), new BaseListObserver(new BaseObserveResponse<BaseResponse<BaseListResponse<AddressListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListResponse<AddressListBean>> data) {
                UIUtil.setListLoad(getView(), page, data.data.records);
            }

            @Override
            public void onFault(BaseResponse<BaseListResponse<AddressListBean>> data) {

            }
        }, getView()));
    }

    @Override
    public void deleteAddress(String addressId) {
        Map params = HttpParamUtil.getParamDeftMap();
        params.put("addressId", addressId);
        addObservable(getService(AppApiService.class).addressDelete(params), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                // After a delete the whole list is reloaded instead of one row being removed, so
                // no row position can go stale.
                getView().initLoadData();
            }

            @Override
            public void onFault(BaseResponse<String> data) {

            }
        }, getView()), true);
    }

}
