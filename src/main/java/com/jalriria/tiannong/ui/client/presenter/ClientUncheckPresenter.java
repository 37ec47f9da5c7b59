/*
 * Fetches the unchecked and not-passed client lists for display, grouped by day. Each request
 * sends the default parameters with viewType 1, uses a BaseListObserver and passes true to
 * addObservable. On success, the same pass as in ClientNewPresenter sets isShow on the first item
 * of each yyyy-MM-dd day, judged by createTime against the item before it. The list then goes to
 * UIUtil.setListLoad as page 1, and faults are ignored.
 */
package com.jalriria.tiannong.ui.client.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.DateUtil;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.client.bean.ClientNewListBean;
import com.jalriria.tiannong.ui.client.contract.ClientUncheckContract;

import java.util.List;
import java.util.Map;

public class ClientUncheckPresenter extends BasePresenter<ClientUncheckContract.View> implements ClientUncheckContract.Presenter {

    @Override
    public void getUncheckClientList() {
        Map map = HttpParamUtil.getParamDeftMap();
        // viewType 1 asks for the items; ClientPresenter's matching count request sends 0.
        map.put("viewType", 1);
        addObservable(getService(AppApiService.class).clientUncheckList(map), new BaseListObserver(new BaseObserveResponse<BaseResponse<List<ClientNewListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ClientNewListBean>> bean) {
                List<ClientNewListBean> dataBeans = bean.data;
                // mark the first item of each day
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == 0) {
                        // Index 0 is always a day start; for days A, B, B the flags become true,
                        // true, unchanged.
                        dataBeans.get(i).isShow = true;
                    } else if (!DateUtil.formatTime(dataBeans.get(i).createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd").
                            equals(DateUtil.formatTime(dataBeans.get(i - 1).createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"))) {
                        dataBeans.get(i).isShow = true;
                    }
                }
                // Fixed page 1, as this list is loaded in one request without paging.
                UIUtil.setListLoad(getView(), 1, dataBeans);
            }

            @Override
            public void onFault(BaseResponse<List<ClientNewListBean>> bean) {
            }
        }, getView()), true);
    }

    @Override
    public void getUnPassClientList() {
        Map map = HttpParamUtil.getParamDeftMap();
        map.put("viewType", 1);
        // Same flow as the unchecked list, only against the not-passed endpoint.
        addObservable(getService(AppApiService.class).clientUnPassList(map), new BaseListObserver(new BaseObserveResponse<BaseResponse<List<ClientNewListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ClientNewListBean>> bean) {
                List<ClientNewListBean> dataBeans = bean.data;
                // mark the first item of each day
                for (int i = 0; i < dataBeans.size(); i++) {
                    if (i == 0) {
                        // An empty response skips the loop and goes to setListLoad as an empty
                        // page 1.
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
