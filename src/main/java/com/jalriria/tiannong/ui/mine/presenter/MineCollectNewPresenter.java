/*
 * Pages through collected items of collectType 1 and removes one by id through ContentApiService.
 * Each page of records goes to UIUtil.setListLoad with its page number. A delete hands the
 * caller's position back to deleteSuccess so the view can remove the matching row without
 * reloading.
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
import com.jalriria.tiannong.ui.mine.contract.MineCollectNewContract;

import java.util.Map;

public class MineCollectNewPresenter extends BasePresenter<MineCollectNewContract.View> implements MineCollectNewContract.Presenter {

    @Override
    public void getCollectList(int currentPage) {
        Map params = HttpParamUtil.getParamDeftListMap(currentPage);
        // collectType 1 picks this list; MineCollectGoodPresenter sends 0 to the same collectList
        // request.
        params.put("collectType", 1);
        // The flag currentPage == 1 passed to addObservable holds only for the first page, so page
        // 1 passes true and later pages pass false.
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
        // The id to remove goes under relationIds, the only key added to the default map.
        params.put("relationIds", goodId);
        addObservable(getService(ContentApiService.class).collectDelete(params), new BaseObserver(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> data) {
                // position is kept only on the client side and is returned unchanged to the view
                // once the server confirms the delete.
                getView().deleteSuccess(position);
            }

            @Override
            public void onFault(BaseResponse<String> data) {

            }
        }, getView()), true);
    }
}
