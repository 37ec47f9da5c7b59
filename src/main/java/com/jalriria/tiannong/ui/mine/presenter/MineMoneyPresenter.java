/*
 * Requests the balance list, optionally for one user id, and passes the returned list to
 * UIUtil.setListLoad as page 1.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.BalanceListBean;
import com.jalriria.tiannong.ui.mine.contract.MineMoneyContract;

import java.util.List;
import java.util.Map;

public class MineMoneyPresenter extends BasePresenter<MineMoneyContract.View> implements MineMoneyContract.Presenter {

    @Override
    public void getBalanceList(String userId) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        // A null or empty userId leaves the key out, so the request carries only HttpParamUtil's
        // default parameters.
        if (!TextUtils.isEmpty(userId))
            map.put("userId", userId);

        addObservable(getService(AppApiService.class).getBalanceList(map), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<List<BalanceListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<BalanceListBean>> response) {
                // The response is an unpaged list, so page 1 is always reported no matter how many
                // entries come back.
                UIUtil.setListLoad(getView(), 1, response.data);
            }

            @Override
            public void onFault(BaseResponse<List<BalanceListBean>> response) {

            }
        }, getView()), true);
    }
}
