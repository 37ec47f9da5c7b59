/*
 * Serves the goods list screen with a paged goods query plus the class and spec lists.
 * getGoodsList sends the caller's parameter map unchanged and uses page only when handing the
 * records to UIUtil.setListLoad. getClassList and getSpecList take no parameters and deliver whole
 * lists to initClassSuccess and initSpecSuccess. All their failure callbacks are empty.
 */
package com.jalriria.tiannong.ui.goods.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.goods.bean.GoodsListBean;
import com.jalriria.tiannong.ui.goods.bean.category.GoodsClassBean;
import com.jalriria.tiannong.ui.goods.bean.spec.GoodsSpecBean;
import com.jalriria.tiannong.ui.goods.contract.GoodsListContract;
import com.jalriria.tiannong.ui.login.base.BaseDictPresenter;

import java.util.List;
import java.util.Map;

public class GoodsListPresenter extends BaseDictPresenter<GoodsListContract.View> implements GoodsListContract.Presenter {
    @Override
    public void getGoodsList(Map params, int page) {
        // params is sent as given and page never reaches the request, so any paging or filter keys
        // must already be in the map.
        addObservable(getService(AppApiService.class).goodsList(params),
                new BaseListObserver<BaseResponse<BaseListResponse<GoodsListBean>>>(new BaseObserveResponse<BaseResponse<BaseListResponse<GoodsListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<GoodsListBean>> response) {
                        UIUtil.setListLoad(getView(), page, response.data.records);
                    }

                    @Override
                    public void onFault(BaseResponse<BaseListResponse<GoodsListBean>> response) {

                    }
                }, getView())
        );
    }

    /**
     * 商品-类目
     */
    @Override
    public void getClassList() {
        addObservable(getService(AppApiService.class).classList(),
                new BaseObserver<BaseResponse<List<GoodsClassBean>>>(new BaseObserveResponse<BaseResponse<List<GoodsClassBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodsClassBean>> response) {
                        // The full class list arrives in one response, with no paging.
                        getView().initClassSuccess(response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<GoodsClassBean>> response) {

                    }
                }, getView()), true);
    }

    /**
     * 获取规格
     */
    @Override
    public void getSpecList() {
        // Returns GoodsSpecBean lists, the same type that GoodsListSpecPop.setNewData takes.
        addObservable(getService(AppApiService.class).specList(),
                new BaseObserver<BaseResponse<List<GoodsSpecBean>>>(new BaseObserveResponse<BaseResponse<List<GoodsSpecBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodsSpecBean>> response) {
                        getView().initSpecSuccess(response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<GoodsSpecBean>> response) {

                    }
                }, getView()), true);
    }
}
