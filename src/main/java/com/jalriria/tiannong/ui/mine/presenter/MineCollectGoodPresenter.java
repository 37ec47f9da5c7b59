/*
 * Pages through collected items of collectType 0 and removes one by id through ContentApiService.
 * List results feed UIUtil.setListLoad with the requested page. A delete passes the caller's list
 * position back to deleteSuccess so the view can drop that row.
 */
package com.jalriria.tiannong.ui.mine.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.ContentApiService;
import com.jalriria.tiannong.ui.mine.bean.CollectListBean;
import com.jalriria.tiannong.ui.mine.contract.MineCollectGoodContract;

import java.util.Map;

public class MineCollectGoodPresenter extends BasePresenter<MineCollectGoodContract.View> implements MineCollectGoodContract.Presenter {

    @Override
    public void getCollectList(int currentPage) {
        Map params = HttpParamUtil.getParamDeftListMap(currentPage);
        // collectType 0 selects this list; MineCollectNewPresenter sends 1 through the same
        // request.
        params.put("collectType", 0);
        // The last argument to addObservable is currentPage == 1, which is true only for the first
        // page; for example, page 2 passes false.
        addObservable(getService(ContentApiService.class).collectList(params), new BaseListObserver(new BaseObserveResponse<BaseResponse<BaseListResponse<CollectListBean>>>() {
            @Override
            public void onSuccess(BaseResponse<BaseListResponse<CollectListBean>> data) {
                UIUtil.setListLoad(getView(), currentPage, data.data.records);
            }

            @Override
            public void onFault(BaseResponse<BaseListResponse<CollectListBean>> data) {

            }
        }, getView()), currentPage == 1);
    }

    @Override
    public void deleteCollect(String goodId, int position) {
        Map params = HttpParamUtil.getParamDeftMap();
        // The single id is sent under the key relationIds.
        params.put("relationIds", goodId);
        addObservable(getService(ContentApiService.class).collectDelete(params), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                // position never goes to the server; it is only handed back so the view knows
                // which row was deleted.
                getView().deleteSuccess(position);
            }

            @Override
            public void onFault(BaseResponse<String> data) {

            }
        }, getView()), true);
    }
}
