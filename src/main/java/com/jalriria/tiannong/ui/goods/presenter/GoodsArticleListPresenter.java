/*
 * Loads one page of articles for a SKU and hands the records to the view through
 * UIUtil.setListLoad. The caller's page number both builds the paging parameters and goes back
 * with the result.
 */
package com.jalriria.tiannong.ui.goods.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.ContentApiService;
import com.jalriria.tiannong.ui.goods.bean.GoodsArticleListBean;
import com.jalriria.tiannong.ui.goods.contract.GoodsArticleListContract;

import java.util.Map;

public class GoodsArticleListPresenter extends BasePresenter<GoodsArticleListContract.View> implements GoodsArticleListContract.Presenter {
    @Override
    public void getGoodsArticle(String skuId, int current) {
        // getParamDeftListMap(current) builds the paging parameters for the requested page, and
        // skuId is added on top before the request is sent.
        Map<String, Object> params = HttpParamUtil.getParamDeftListMap(current);
        params.put("skuId", skuId);
        addObservable(getService(ContentApiService.class).goodsArticle(params),
                new BaseListObserver<BaseResponse<BaseListResponse<GoodsArticleListBean>>>(new BaseObserveResponse<BaseResponse<BaseListResponse<GoodsArticleListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<GoodsArticleListBean>> response) {
                        // The same page number travels with the records, tying each result to the
                        // page that was requested.
                        UIUtil.setListLoad(getView(), current, response.data.records);
                    }

                    // A failed response does nothing here, and the view gets no records.
                    @Override
                    public void onFault(BaseResponse<BaseListResponse<GoodsArticleListBean>> response) {

                    }
                }, getView()));
    }
}
