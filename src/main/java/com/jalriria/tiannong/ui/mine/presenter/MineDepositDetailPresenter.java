/*
 * Loads one page of transfer records through AppApiService, using a parameter map built by the
 * caller, and forwards the records to UIUtil.setListLoad.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.ui.mine.bean.MineDepositDetailBean;
import com.jalriria.tiannong.ui.mine.contract.MineDepositDetailContract;

import java.util.Map;

public class MineDepositDetailPresenter extends BaseDictPresenter<MineDepositDetailContract.View> implements MineDepositDetailContract.Presenter {
    @Override
    public void transferPage(Map params, int page) {
        addObservable(getService(AppApiService.class).transferPage(params), new BaseObserver(new BaseObserveResponse<BaseResponse<BaseListResponse<MineDepositDetailBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListResponse<MineDepositDetailBean>> data) {
                UIUtil.setListLoad(getView(), page, data.data.records);
            }

            @Override
            public void onFault(BaseResponse<BaseListResponse<MineDepositDetailBean>> data) {

            }
        }, getView()), true);
    }
}
