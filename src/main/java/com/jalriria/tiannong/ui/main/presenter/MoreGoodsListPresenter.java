/*
 * Pages through the three goods lists that the home screen previews: new, hot and area goods. Each
 * method builds its request map from the page number, adds the area code and calls its endpoint.
 * On success it passes the view, the page and the returned list to UIUtil.setListLoad. The three
 * methods differ only in the endpoint, and faults are ignored.
 */
package com.jalriria.tiannong.ui.main.presenter;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.bean.BaseResponse;
import com.base.presenter.BasePresenter;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.api.ContentApiService;
import com.jalriria.tiannong.ui.main.bean.HomeGoodsListBean;
import com.jalriria.tiannong.ui.main.contract.MoreGoodsListContract;

import java.util.List;
import java.util.Map;

public class MoreGoodsListPresenter extends BasePresenter<MoreGoodsListContract.View>
        implements MoreGoodsListContract.Presenter {


    @Override
    public void getNewGoods(final int page, String areaCode) {
        Map<String, Object> map = HttpParamUtil.getParamDeftListMap(page);
        // Unlike HomePresenter.getSaleList, areaCode is put even when it is empty or null.
        map.put("areaCode", areaCode);
        addObservable(getService(ContentApiService.class)
                        .getNewGoods(map),
                new BaseObserver<List<HomeGoodsListBean>>(new BaseObserveResponse<BaseResponse<List<HomeGoodsListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeGoodsListBean>> response) {
                        // response.data is handed over as returned, together with the page that
                        // was requested.
                        UIUtil.setListLoad(getView(), page, response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<HomeGoodsListBean>> response) {

                    }
                }, getView()));
    }

    @Override
    public void getHotGoods(final int page, String areaCode) {
        Map<String, Object> map = HttpParamUtil.getParamDeftListMap(page);
        map.put("areaCode", areaCode);

        addObservable((getService(ContentApiService.class)).getHotGoods(map),
                new BaseObserver<List<HomeGoodsListBean>>(new BaseObserveResponse<BaseResponse<List<HomeGoodsListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeGoodsListBean>> response) {
                        UIUtil.setListLoad(getView(), page, response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<HomeGoodsListBean>> response) {

                    }
                }, getView()));
    }

    @Override
    public void getAreaGoods(final int page, String areaCode) {
        Map<String, Object> map = HttpParamUtil.getParamDeftListMap(page);
        map.put("areaCode", areaCode);

        addObservable((getService(ContentApiService.class)).getAreaGoods(map),
                new BaseObserver<List<HomeGoodsListBean>>(new BaseObserveResponse<BaseResponse<List<HomeGoodsListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeGoodsListBean>> response) {
                        UIUtil.setListLoad(getView(), page, response.data);
                    }

                    @Override
                    public void onFault(BaseResponse<List<HomeGoodsListBean>> response) {

                    }
                }, getView()));
    }
}
