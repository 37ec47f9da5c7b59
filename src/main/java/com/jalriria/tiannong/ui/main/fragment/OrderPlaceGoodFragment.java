/*
 * Shows one paged list of goods for placing an order, loaded with the id given to newInstance. A
 * tap can add a good to the host activity's chosen goods or show and hide its stock. An item's
 * stock is requested from the presenter only when the item has none yet. initGoodsStock stores the
 * reply and then either toggles the display (type 0) or continues to addCart (any other type).
 * addCart refuses goods with no positive stock and goods whose isConsult or lineName differ from
 * the first chosen good. The host must be OrderPlaceGoodActivity, because it is cast to read and
 * extend the chosen list.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.adapter.BaseLoadAdapter;
import com.base.fragment.BaseLoadMoreFragment;
import com.base.util.NumberUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.bean.StockListBean;
import com.jalriria.tiannong.ui.main.activity.OrderPlaceGoodActivity;
import com.jalriria.tiannong.ui.main.adapter.OrderPlaceChooseAdapter;
import com.jalriria.tiannong.ui.main.bean.OrderPlaceGoodListBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceGoodsBean;
import com.jalriria.tiannong.ui.main.contract.OrderPlaceGoodContract;
import com.jalriria.tiannong.ui.main.presenter.OrderPlaceGoodPresenter;

import java.util.List;

/**
 * 代下单商品列表
 */
public class OrderPlaceGoodFragment extends BaseLoadMoreFragment<OrderPlaceGoodPresenter> implements
        OrderPlaceGoodContract.View, BaseQuickAdapter.OnItemChildClickListener {

    private OrderPlaceChooseAdapter mAdapter;
    /**
     * Sent with every page request. It stays null when the fragment has no arguments.
     */
    private String mId;

    public static OrderPlaceGoodFragment newInstance(String id) {
        Bundle args = new Bundle();
        OrderPlaceGoodFragment fragment = new OrderPlaceGoodFragment();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        // Without arguments no load is started, so the list stays empty.
        if (args == null) return;
        mId = args.getString("id");
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // Stored so that initGoodsStock and addCart can read items by position.
        mAdapter = new OrderPlaceChooseAdapter();
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getGoodsList(page, mId);
    }

    @Override
    protected OrderPlaceGoodPresenter createPresenter() {
        return new OrderPlaceGoodPresenter();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderPlaceGoodListBean item = (OrderPlaceGoodListBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.iv_add_cart:

                // Stock that is already loaded is used directly. Otherwise type 1 asks
                // initGoodsStock to continue with addCart once the stock arrives.
                if (item.listStock != null && !item.listStock.isEmpty()) {
                    addCart(position);
                } else {
                    mPresenter.getGoodsStock(item.skuId, position, 1);
                }
                break;
            case R.id.tv_show_number:

                if (item.listStock != null && !item.listStock.isEmpty()) {
                    item.isShow = !item.isShow;
                    adapter.notifyItemChanged(position);
                } else {
                    // Type 0 makes initGoodsStock toggle the stock display instead of adding.
                    mPresenter.getGoodsStock(item.skuId, position, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initGoodsStock(int position, List<StockListBean> stockListBeans, int type) {
        OrderPlaceGoodListBean item = mAdapter.getItem(position);
        item.listStock = stockListBeans;
        if (type == 0) {
            item.isShow = !item.isShow;
            mAdapter.notifyItemChanged(position);
        } else {
            addCart(position);
        }
    }

    private void addCart(int position) {
        OrderPlaceGoodListBean item = mAdapter.getItem(position);
        if (item.listStock != null && !item.listStock.isEmpty()) {
            boolean isOrder = false;
            for (int i = 0; i < item.listStock.size(); i++) {
                // One positive entry is enough. For example, stocks "0" and "3" allow the add,
                // while all "0" shows the low-stock message.
                if (NumberUtil.stringToDouble(item.listStock.get(i).stock) > 0) {
                    isOrder = true;
                    break;
                }
            }
            if (!isOrder) {
                showErrorInfo("库存不足");
                return;
            }

            List<OrderPlaceGoodsBean> chooseGoods = ((OrderPlaceGoodActivity) mActivity).getChooseGoods();
            if (chooseGoods != null && !chooseGoods.isEmpty()) {
                // Only the first chosen good is compared, and both the consult flag and the line
                // name must match it.
                int consult = chooseGoods.get(0).isConsult;
                String lineName = chooseGoods.get(0).lineName;

                if (item.isConsult != consult) {
                    showErrorInfo("不能同时选择普通商品和询价商品");
                    return;
                }
                // TextUtils.equals treats two null names as equal, so goods with no lineName can
                // be combined.
                if (!TextUtils.equals(item.lineName, lineName)) {
                    showErrorInfo("不同类型产品不能同时下单");
                    return;
                }
            }

            OrderPlaceGoodsBean bean = new OrderPlaceGoodsBean(item.skuId, item.spuId, item.spuName,
                    item.specInfo, item.pictureUrl, 1.0, item.salesPrice, item.skuUnit, item.lineName,
                    item.isConsult, item.erpCode);
            ((OrderPlaceGoodActivity) mActivity).addGoods(bean);

        } else {
            // This is reached when the stock request returned an empty list or null, so the item
            // cannot be added.
            showErrorInfo("库存不足");
        }
    }

}
