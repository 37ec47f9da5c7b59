/*
 * Drives the message list. getMsgList loads one page of notices, noticeDelete removes notices and
 * then asks the view to reload, and noticeUpdate sends an update for notices and reports the row
 * position back. The presenter keeps no copy of the list, so the reload after a delete is what
 * refreshes the screen.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.bean.NoticeListBean;
import com.jalriria.tiannong.ui.main.contract.MsgContract;

import java.util.Map;

public class MsgPresenter extends BasePresenter<MsgContract.View> implements MsgContract.Presenter {

    @Override
    public void getMsgList(final int page) {
        // The request map is built from page, and page stays final so the callback can pass it to
        // setListLoad with the results.
        Map<String, Object> map = HttpParamUtil.getParamDeftListMap(page);
        addObservable(getService(AppApiService.class)
                        .noticeList(map),
                new BaseListObserver<NoticeListBean>(new BaseObserveResponse<BaseResponse<BaseListResponse<NoticeListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<NoticeListBean>> response) {
                        // The list response wraps its items in a records field, and only records
                        // reaches setListLoad.
                        UIUtil.setListLoad(getView(), page, response.data.records);
                    }

                    @Override
                    public void onFault(BaseResponse<BaseListResponse<NoticeListBean>> response) {

                    }
                }, getView()));
    }

    @Override
    public void noticeDelete(String noticeIds) {
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("noticeIds", noticeIds);

        addObservable(getService(AppApiService.class)
                        .noticeDelete(map),
                new BaseListObserver<String>(new BaseObserveResponse<BaseResponse<String>>() {
                    // A successful delete calls initLoadData on the view, so the list is fetched
                    // again instead of removing the row locally.
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        (getView()).initLoadData();
                    }

                    @Override
                    public void onFault(BaseResponse<String> response) {

                    }
                }, getView()), true);

    }

    @Override
    public void noticeUpdate(String noticeIds, final int position) {
        // action is always 1 here. position is not sent and is kept only for the callback.
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        map.put("noticeIds", noticeIds);
        map.put("action", 1);
        addObservable(getService(AppApiService.class)
                        .noticeUpdate(map),
                new BaseListObserver<String>(new BaseObserveResponse<BaseResponse<String>>() {
                    // Returns position so the view can change that one row without a reload.
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        (getView()).noticeUpdateSuccess(position);
                    }

                    @Override
                    public void onFault(BaseResponse<String> response) {

                    }
                }, getView()));
    }
}
