/*
 * Fetches the full list of discount policies and shows it as a single page. The response data is a
 * plain List rather than a paged wrapper, so there are no records to unwrap.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceDiscountBean;
import com.jalriria.tiannong.ui.main.contract.DiscountContract;

import java.util.List;

public class DiscountPresenter extends BasePresenter<DiscountContract.View> implements DiscountContract.Presenter {

    @Override
    public void getCouponList() {
        // policyList takes no parameters, so the whole list comes back in one response.
        addObservable(getService(AppApiService.class).policyList(),
                new BaseListObserver<>(new BaseObserveResponse<BaseResponse<List<OrderPlaceDiscountBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<OrderPlaceDiscountBean>> response) {
                        // page is fixed at 1 because the list is never paged, so setListLoad
                        // always treats the reply as a first load that fills the list.
                        UIUtil.setListLoad(getView(), 1, response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<OrderPlaceDiscountBean>> response) {

                    }
                },getView()),true);
    }
}
