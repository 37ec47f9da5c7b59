/*
 * Shows the paged evaluations of one spu: the "id" extra is read before the first load, and each
 * page request from the list base class passes that id and the page number to the presenter.
 */
package com.jalriria.tiannong.ui.goods.activity;

import com.base.activity.BaseListActivity;
import com.base.adapter.BaseLoadAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.adapter.GoodsEvaluateAdapter;
import com.jalriria.tiannong.ui.goods.contract.GoodsEvaluateContract;
import com.jalriria.tiannong.ui.goods.presenter.GoodsEvaluatePresenter;

/**
 * 描述:商品详情下商品评价界面
 */
public class GoodsEvaluateActivity extends BaseListActivity<GoodsEvaluatePresenter> implements GoodsEvaluateContract.View {
    private String mSpuId;
    private GoodsEvaluateAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_goods_evaluate;
    }

    @Override
    protected void initData() {
        mSpuId = getIntent().getStringExtra("id");
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new GoodsEvaluateAdapter();
        // setNeedPic(true) is applied before the adapter is handed to the list base class.
        mAdapter.setNeedPic(true);
        return mAdapter;
    }

    @Override
    protected void onLoad(int i) {
        mPresenter.getGoodsDetailEvaluate(mSpuId, i);
    }

    @Override
    protected GoodsEvaluatePresenter createPresenter() {
        return new GoodsEvaluatePresenter();
    }
}
