/*
 * Fetches a balance detail list using a parameter map built by the caller, and shows it through
 * UIUtil.setListLoad.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.BalanceDetailListBean;
import com.jalriria.tiannong.ui.mine.contract.MineMoneyDetailContract;

import java.util.List;
import java.util.Map;

public class MineMoneyDetailPresenter extends BasePresenter<MineMoneyDetailContract.View> implements MineMoneyDetailContract.Presenter {

    @Override
    public void getBalanceList(Map map) {
        addObservable(getService(AppApiService.class).getBalanceDetailList(map), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<List<BalanceDetailListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BalanceDetailListBean>> response) {
                // The response data is a plain list, not a paged wrapper. The page is therefore
                // always reported as 1 and the whole list is loaded at once.
                UIUtil.setListLoad(getView(), 1, response.data);
            }

            @Override
            public void onFault(BaseResponse<List<BalanceDetailListBean>> response) {

            }
        }, getView()), true);
    }
}
