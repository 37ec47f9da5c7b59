/*
 * Loads one page of evaluations for a spu and passes the records with the page number to
 * UIUtil.setListLoad. It is the paged form of the fixed three-record request in
 * GoodsDetailPresenter. Its paging parameters come from getParamDeftListMap(page) rather than
 * fixed values.
 */
package com.jalriria.tiannong.ui.goods.presenter;

import com.base.api.netutils.BaseListObserver;
import com.base.api.netutils.BaseObserveResponse;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.goods.bean.GoodsEvaluateListBean;
import com.jalriria.tiannong.ui.goods.contract.GoodsEvaluateContract;

import java.util.Map;

public class GoodsEvaluatePresenter extends BasePresenter<GoodsEvaluateContract.View> implements GoodsEvaluateContract.Presenter {

    /**
     * 获取商品评价
     *
     * @param spuId  当前类目下的ID
     * @param page 页码
     */
    @Override
    public void getGoodsDetailEvaluate(String spuId, int page) {
        // The page number builds the paging parameters and spuId is added afterwards, so the same
        // spu can be walked page by page.
        Map<String, Object> params = HttpParamUtil.getParamDeftListMap(page);
        params.put("spuId", spuId);

        addObservable(getService(AppApiService.class).evaluateList(params),
                new BaseListObserver<BaseResponse<BaseListResponse<GoodsEvaluateListBean>>>(new BaseObserveResponse<BaseResponse<BaseListResponse<GoodsEvaluateListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<GoodsEvaluateListBean>> response) {
                        // page is captured by the callback and sent back with the records, tying
                        // each result to the page that was requested.
                        UIUtil.setListLoad(getView(), page, response.data.records);
                    }

                    // A failed request leaves the view untouched.
                    @Override
                    public void onFault(BaseResponse<BaseListResponse<GoodsEvaluateListBean>> response) {

                    }
                }, getView()));
    }
}
