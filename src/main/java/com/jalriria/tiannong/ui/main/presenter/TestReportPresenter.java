/*
 * Loads a paged list of report records from the soilList endpoint of AppApiService and deletes
 * single records through soilDelete, passing results to the bound view. getReportList hands each
 * page of records to the view through UIUtil.setListLoad. deleteReport asks the view to reload its
 * list once the server confirms the delete. Both requests are registered with addObservable from
 * BasePresenter, so the observer lifecycle follows that base class.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.main.bean.TestReportListBean;
import com.jalriria.tiannong.ui.main.contract.TestReportContract;

import java.util.Map;

public class TestReportPresenter extends BasePresenter<TestReportContract.View> implements
    TestReportContract.Presenter {

    @Override
    public void getReportList(int page) {

        // The page number goes into the default list parameters, so the caller's page index
        // reaches the server unchanged.
        Map map = HttpParamUtil.getParamDeftListMap(page);
        addObservable(getService(AppApiService.class).soilList(map), new BaseListObserver(new BaseObserveResponse<BaseResponse<BaseListResponse<TestReportListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListResponse<TestReportListBean>> response) {
                // The page is passed along with the records so the list helper can tell a first
                // load from a later page.
                UIUtil.setListLoad(getView(), page, response.data.records);
            }

            @Override
            public void onFault(BaseResponse<BaseListResponse<TestReportListBean>> response) {
            }
        }, getView()));
    }

    @Override
    public void deleteReport(String id) {

        Map map = HttpParamUtil.getParamDeftMap();
        map.put("id", id);

        addObservable(getService(AppApiService.class).soilDelete(map), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
                ((TestReportContract.View) getView()).initLoadData();
            }

            @Override
            public void onFault(BaseResponse<String> response) {
            }
        }, getView()), true);
    }
}
