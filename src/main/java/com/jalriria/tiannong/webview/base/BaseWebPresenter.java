/*
 * Sends the view-count and favourite-status requests for an article id, each built from the
 * default parameter map plus articleId and registered through addObservable. A status success
 * passes isCollect to the view's initCollectStatus. The view-count reply and any status failure
 * are dropped.
 */
package com.jalriria.tiannong.webview.base;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.util.HttpParamUtil;
import com.jalriria.tiannong.api.ContentApiService;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;
import com.jalriria.tiannong.webview.CollectStatusBean;

import java.util.Map;

/**
 * @desc 收藏单项
 */
public class BaseWebPresenter extends BaseDictPresenter<BaseWebContract.View> implements BaseWebContract.Presenter {

    @Override
    public void addSeeNumber(String id) {
        Map<String, String> map = HttpParamUtil.getParamDeftMap();
        map.put("articleId", id);
        // Both callbacks are empty, so the view count is fire-and-forget and its outcome never
        // reaches the view.
        addObservable(getService(ContentApiService.class).changeClick(map), new BaseObserver<BaseResponse<String>>(new BaseObserveResponse<BaseResponse<String>>() {
            @Override
            public void onSuccess(BaseResponse<String> response) {
            }

            @Override
            public void onFault(BaseResponse<String> response) {
            }
        }, getView()));
    }

    @Override
    public void collectStatus(String id) {
        Map<String, String> map = HttpParamUtil.getParamDeftMap();
        map.put("articleId", id);
        addObservable(getService(ContentApiService.class).collectStatus(map), new BaseObserver<BaseResponse<CollectStatusBean>>(new BaseObserveResponse<BaseResponse<CollectStatusBean>>() {
            @Override
            public void onSuccess(BaseResponse<CollectStatusBean> response) {
                // A success reply must carry data; a null data field would throw here before the
                // view is updated.
                getView().initCollectStatus(response.data.isCollect);
            }

            @Override
            public void onFault(BaseResponse<CollectStatusBean> response) {
            }
        }, getView()), true);
    }
}
