/*
 * Requests the sales statistics detail from ContentApiService and, on success, passes the
 * response's data to the view's initStatisticsDetail. A fault is not handled in this class.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.jalriria.tiannong.api.ContentApiService;
import com.jalriria.tiannong.ui.main.bean.SellStateBean;
import com.jalriria.tiannong.ui.main.contract.SellStateContract;

/**
 * 销售情况
 */
public class SellStatePresenter extends BasePresenter<SellStateContract.View> implements SellStateContract.Presenter {
    @Override
    public void getStatisticsDetail() {
        // onFault is empty, so a failed request leads to no view update from this presenter.
        BaseListObserver observer = new BaseListObserver(new BaseObserveResponse<BaseResponse<SellStateBean>>() {
            @Override
            public void onSuccess(BaseResponse<SellStateBean> bean) {
                // bean.data is passed on without a null check, and initStatisticsDetail
                // dereferences its fields directly.
                getView().initStatisticsDetail(bean.data);
            }

            @Override
            public void onFault(BaseResponse<SellStateBean> bean) {

            }
        }, getView());
        addObservable(getService(ContentApiService.class).statisticsDetail(), observer, true);
    }
}
