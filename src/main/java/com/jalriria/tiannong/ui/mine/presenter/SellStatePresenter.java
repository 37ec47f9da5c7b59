/*
 * Fetches a single statistics detail object from ContentApiService, rather than AppApiService, and
 * hands it to the view's initStatisticsDetail.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.jalriria.tiannong.api.ContentApiService;
import com.jalriria.tiannong.ui.main.bean.SellStateBean;
import com.jalriria.tiannong.ui.mine.contract.SellStateContract;

public class SellStatePresenter extends BasePresenter<SellStateContract.View> implements SellStateContract.Presenter {

    @Override
    public void getStatisticsDetail() {
        // A BaseListObserver wraps this single-object SellStateBean response. The data goes to the
        // view as it arrives, with no checks on the way.
        addObservable(getService(ContentApiService.class).statisticsDetail(), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<SellStateBean>>() {
            @Override
            public void onSuccess(BaseResponse<SellStateBean> response) {
                getView().initStatisticsDetail(response.data);
            }

            @Override
            public void onFault(BaseResponse<SellStateBean> response) {

            }
        }, getView()), true);
    }
}
