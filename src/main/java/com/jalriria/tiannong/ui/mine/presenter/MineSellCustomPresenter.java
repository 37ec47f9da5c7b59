/*
 * Loads one page of the customer list, narrowed by optional filters, and hands that page's records
 * to UIUtil.setListLoad. Each filter is sent only when it is non-empty, so the server receives
 * only the constraints that were actually chosen. The paging keys come from
 * HttpParamUtil.getParamDeftListMap.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import android.text.TextUtils;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.mine.bean.MineSellCustomBean;
import com.jalriria.tiannong.ui.mine.contract.MineSellCustomContract;

import java.util.Map;

public class MineSellCustomPresenter extends BasePresenter<MineSellCustomContract.View> implements MineSellCustomContract.Presenter {

    @Override
    public void getCustomer(int page, String userName, String timeType, String startTime, String endTime, String weightType, String countType, String amountType) {
        Map<String, Object> map = HttpParamUtil.getParamDeftListMap(page);
        if (!TextUtils.isEmpty(userName))
            map.put("userName", userName);
        if (!TextUtils.isEmpty(timeType)) {
            map.put("timeType", timeType);
            // startTime and endTime are sent only when timeType equals "3". For any other timeType
            // they are dropped even if given. With "3" they are put as given, null included.
            if (TextUtils.equals(timeType, "3")) {
                map.put("startTime", startTime);
                map.put("endTime", endTime);
            }
        }
        if (!TextUtils.isEmpty(weightType))
            map.put("weightType", weightType);
        if (!TextUtils.isEmpty(countType))
            map.put("countType", countType);
        if (!TextUtils.isEmpty(amountType))
            map.put("amountType", amountType);

        // The trailing flag to addObservable is page == 1, which is true only for the first page.
        // The other presenters here pass either a constant true or no flag.
        addObservable(getService(AppApiService.class).getCustomer(map), new BaseListObserver<>(new BaseObserveResponse<BaseResponse<BaseListResponse<MineSellCustomBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListResponse<MineSellCustomBean>> response) {
                UIUtil.setListLoad(getView(), page, response.data.records);
            }

            @Override
            public void onFault(BaseResponse<BaseListResponse<MineSellCustomBean>> response) {

            }
        }, getView()), page == 1);
    }
}
