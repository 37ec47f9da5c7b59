/*
 * Provides a searchable, paged goods picker for placing an order. onSearchClick stores the query
 * and restarts at page 1. getData sends the query with categorySecond "0" to replaceList and feeds
 * the records into OrderPlaceChooseAdapter, and each load-more request fetches the next page with
 * the same stored query. Row child clicks either toggle a stock display or add the item to the
 * cart. Both load the item's stock through stockList on first use and then finish the action.
 * addCart checks stock and compatibility with the goods already chosen in OrderPlaceGoodActivity,
 * then hands it a new OrderPlaceGoodsBean with quantity 1.
 */
package com.jalriria.tiannong.ui.main.pop;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.api.netutils.BaseObserveResponse;
import com.base.api.netutils.BaseObserver;
import com.base.api.netutils.HttpMethods;
import com.base.bean.BaseListResponse;
import com.base.bean.BaseResponse;
import com.base.contract.ShowLoadView;
import com.base.util.HttpParamUtil;
import com.base.util.NumberUtil;
import com.base.util.ToastUtil;
import com.base.util.UIUtil;
import com.base.view.SearchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.api.AppApiService;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;
import com.jalriria.tiannong.ui.main.activity.OrderPlaceGoodActivity;
import com.jalriria.tiannong.ui.main.adapter.OrderPlaceChooseAdapter;
import com.jalriria.tiannong.ui.main.bean.OrderPlaceGoodListBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceGoodsBean;

import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class OrderPlaceGoodSearchPop extends BasePopupWindow implements View.OnClickListener, SearchView.OnSearchValueListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private OrderPlaceGoodActivity mActivity;

    private ShowLoadView mView;

    private SearchView mQuery;

    private RecyclerView mRecycler;

    private OrderPlaceChooseAdapter mAdapter;

    /**
     * Current 1-based page. onSearchClick resets it to 1, onLoadMoreRequested raises it before
     * fetching, and a failed later page lowers it again.
     */
    private int page = 1;
    /**
     * Last submitted query, reused by every load-more so later pages stay on the same search. A
     * null or empty value sends no keyword at all.
     */
    private String mSearch;

    public OrderPlaceGoodSearchPop(OrderPlaceGoodActivity activity, ShowLoadView view) {
        super(activity);
        mActivity = activity;
        mView = view;

        mQuery = findViewById(R.id.query);
        mQuery.setHint("可输入产品名称或包装袋代码搜索");
        mRecycler = findViewById(R.id.recycler);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        mAdapter = new OrderPlaceChooseAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecycler.setAdapter(mAdapter);

        mQuery.setOnSearchValueListener(this);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_client_search);
    }

    @Override
    public void showPopupWindow(View v) {
        // Every time the popup opens, the previous results and query text are cleared. page and
        // mSearch keep their old values until the next onSearchClick resets them.
        super.showPopupWindow(v);
        mAdapter.setNewData(null);
        mQuery.setText("");
        // Load-more is attached here, after the constructor has already bound the adapter to
        // mRecycler.
        mAdapter.setOnLoadMoreListener(this, mRecycler);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_cancel:

                dismiss();

                break;

            default:

                break;
        }
    }

    @Override
    public void onSearchClick(String search) {
        // The loading indicator starts before the request, and mView is also handed to the
        // BaseObserver built in getData.
        mView.showLoading();
        mSearch = search;
        // A new query always starts from the first page, so UIUtil.setListLoad receives page 1
        // along with the first records.
        page = 1;
        getData();
    }

    public void getData() {

        // The base paging parameters come from the current page. The keyword is only added when
        // text was entered, and categorySecond is always sent as "0".
        Map<String, Object> paramMap = HttpParamUtil.getParamDeftListMap(page);
        if (!TextUtils.isEmpty(mSearch)) {
            paramMap.put("keyword", mSearch);
        }
        paramMap.put("categorySecond", "0");

        HttpMethods.getInstance()
                .toSubscribe(HttpMethods.getInstance().getService(AppApiService.class)
                        .replaceList(paramMap), new BaseObserver<BaseResponse<BaseListResponse<OrderPlaceGoodListBean>>>(new BaseObserveResponse<BaseResponse<BaseListResponse<OrderPlaceGoodListBean>>>() {

                    @Override
                    public void onSuccess(BaseResponse<BaseListResponse<OrderPlaceGoodListBean>> response) {

                        // The current page number goes with the records, so setListLoad can tell a
                        // fresh first page from a following one.
                        UIUtil.setListLoad(mAdapter, page, response.data.records);
                    }

                    @Override
                    public void onFault(BaseResponse<BaseListResponse<OrderPlaceGoodListBean>> response) {

                        // The counter is rolled back, but never below 1, so the next scroll asks
                        // for the failed page again. For example, if page 3 fails, page becomes 2
                        // and the next load-more requests 3.
                        if (page > 1) {
                            page--;
                        }
                        mAdapter.showErrorView();
                    }
                }, mView));
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, so getData asks for the next one; onFault undoes
        // this if it fails.
        page++;
        getData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        OrderPlaceGoodListBean listBean = (OrderPlaceGoodListBean) adapter.getItem(position);

        switch (view.getId()) {

            case R.id.iv_add_cart:// 加入购物车

                // Stock is loaded lazily. If listStock has not been filled yet, getGoodsStock
                // fetches it and then calls addCart because type is 1; otherwise addCart runs at
                // once.
                if (listBean.listStock == null || listBean.listStock.isEmpty()) {
                    getGoodsStock(listBean.skuId, position, 1);
                } else {
                    addCart(position);
                }

                break;

            case R.id.tv_show_number:

                // Same lazy load, but type 0 makes the loaded result toggle the stock display
                // instead of adding to the cart.
                if (listBean.listStock == null || listBean.listStock.isEmpty()) {
                    getGoodsStock(listBean.skuId, position, 0);
                } else {
                    // Flipping isShow and rebinding just this row shows or hides the stock list
                    // that was already loaded.
                    listBean.isShow = !listBean.isShow;
                    adapter.notifyItemChanged(position);
                }

                break;

            default:

                break;
        }
    }

    /**
     * type 0: toggle the stock display, otherwise add to cart after loading
     */
    private void getGoodsStock(String skuId, int position, int type) {
        // Shows loading, requests the stock list for one skuId, then either toggles the row or
        // adds it to the cart depending on type.
        mView.showLoading();
        Map<String, Object> paramsMap = HttpParamUtil.getParamDeftMap();
        paramsMap.put("skuId", skuId);

        HttpMethods.getInstance().toSubscribe(HttpMethods.getInstance().getService(AppApiService.class).stockList(paramsMap),
                new BaseObserver<>(new BaseObserveResponse<BaseResponse<List<StockListBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<StockListBean>> data) {

                        // The item is looked up again by the position captured at click time, so
                        // this relies on the list not having changed while the request ran.
                        OrderPlaceGoodListBean listBean = mAdapter.getItem(position);
                        // Storing the stock list lets later clicks skip the request. A null or
                        // empty result leaves the check true, so the next click fetches again.
                        listBean.listStock = data.data;

                        if (type == 0) {
                            listBean.isShow = !listBean.isShow;
                            mAdapter.notifyItemChanged(position);
                        } else {
                            addCart(position);
                        }
                    }

                    // On failure nothing is stored, so listStock stays unloaded and the next click
                    // on the row retries the request.
                    @Override
                    public void onFault(BaseResponse<List<StockListBean>> response) {

                    }
                }, mView));
    }

    /**
     * 添加购物车
     */
    private void addCart(int position) {

        OrderPlaceGoodListBean listBean = mAdapter.getItem(position);

        // A missing or empty stock list means nothing can be ordered, so the "out of stock" toast
        // is shown and nothing is added.
        if (listBean.listStock == null || listBean.listStock.isEmpty()) {
            ToastUtil.showToast("库存不足");
            return;
        }

        // One entry with a positive parsed stock is enough. For example, entries "0" and "2.5"
        // pass, while "0" and "0" are rejected.
        boolean hasStock = false;
        for (StockListBean stockListBean : listBean.listStock) {
            if (NumberUtil.stringToDouble(stockListBean.stock) > 0) {
                hasStock = true;
                break;
            }
        }
        if (!hasStock) {
            ToastUtil.showToast("库存不足");
            return;
        }

        // The first chosen item sets the rules: a new item must have the same isConsult value and
        // an equal lineName. This keeps inquiry goods and normal goods, or different product
        // lines, out of one order. A null or empty list accepts any item.
        List<OrderPlaceGoodsBean> list = mActivity.getChooseGoods();
        if (list != null && !list.isEmpty()) {
            int isConsult = list.get(0).isConsult;
            String lineName = list.get(0).lineName;
            if (listBean.isConsult != isConsult) {
                ToastUtil.showToast("不能同时选择普通商品和询价商品");
                return;
            }
            if (!TextUtils.equals(listBean.lineName, lineName)) {
                ToastUtil.showToast("不同类型产品不能同时下单");
                return;
            }
        }

        // Each add creates a line with quantity 1 at salesPrice; what addGoods does with repeated
        // skuIds is decided by the activity.
        OrderPlaceGoodsBean placeGoodsBean = new OrderPlaceGoodsBean(listBean.skuId,
                listBean.spuId, listBean.spuName, listBean.specInfo,
                listBean.pictureUrl, 1, listBean.salesPrice,
                listBean.skuUnit, listBean.lineName, listBean.isConsult, listBean.erpCode);

        mActivity.addGoods(placeGoodsBean);
    }
}
