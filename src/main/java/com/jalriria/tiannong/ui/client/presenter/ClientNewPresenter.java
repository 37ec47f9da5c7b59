/*
 * Fetches two client lists, new clients and serviced clients, and marks where each day starts
 * before handing them to the view. Each request sends the default parameters with viewType 1 and,
 * on success, runs the same grouping pass over the items. That pass sets isShow on the first item
 * of each calendar day by comparing the yyyy-MM-dd part of createTime with the item before it. The
 * result always goes to UIUtil.setListLoad as page 1, so each load shows the whole list. Faults
 * are ignored.
 */
package com.jalriria.tiannong.ui.client.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.contract.ListDataView;
import com.base.presenter.BasePresenter;
import com.base.util.DateUtil;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.client.bean.ClientNewListBean;
import com.jalriria.tiannong.ui.client.contract.ClientNewContract;

import java.util.List;
import java.util.Map;

public class ClientNewPresenter extends BasePresenter<ClientNewContract.View> implements ClientNewContract.Presenter {
    @Override
    public void getNewClientList() {
        Map map = HttpParamUtil.getParamDeftMap();
        // viewType 1 asks for the list itself; the count requests in ClientPresenter send 0.
        map.put("viewType", 1);
        addObservable(getService(AppApiService.class).clientNewList(map), new BaseObserver(new BaseObserveResponse<BaseResponse<List<ClientNewListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ClientNewListBean>> bean) {
                List<ClientNewListBean> dataBeans = bean.data;
                // mark the first item of each day
                for (int i = 0; i < dataBeans.size(); i++) {
                    // The first item always opens a group, since nothing comes before it to
                    // compare against.
                    if (i == 0) {
                        dataBeans.get(i).isShow = true;
                    } else if (!DateUtil.formatTime(dataBeans.get(i).createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd").
                            equals(DateUtil.formatTime(dataBeans.get(i - 1).createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
                        // isShow is only ever set to true here, never cleared, so a false value
                        // depends on the bean's starting state.
                        dataBeans.get(i).isShow = true;
                    }
                }
                // Page 1 is fixed because this request has no paging; an empty list skips the loop
                // and is passed as is.
                UIUtil.setListLoad(getView(), 1, dataBeans);
            }

            @Override
            public void onFault(BaseResponse<List<ClientNewListBean>> bean) {
            }
        }, getView()), true);
    }

    @Override
    public void getClientServerList() {
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("viewType", 1);
        // Unlike the new-client list, which uses BaseObserver, this one wraps its callbacks in
        // BaseListObserver; the grouping below is the same.
        addObservable(getService(AppApiService.class).clientServerList(map), new BaseListObserver(new BaseObserveResponse<BaseResponse<List<ClientNewListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ClientNewListBean>> bean) {
                List<ClientNewListBean> dataBeans = bean.data;
                // mark the first item of each day
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == 0) {
                        dataBeans.get(i).isShow = true;
                    } else if (!DateUtil.formatTime(dataBeans.get(i).createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd").
                            equals(DateUtil.formatTime(dataBeans.get(i - 1).createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
                        dataBeans.get(i).isShow = true;
                    }
                }
                UIUtil.setListLoad(getView(), 1, dataBeans);
            }

            @Override
            public void onFault(BaseResponse<List<ClientNewListBean>> bean) {
            }
        }, getView()), true);
    }
}
