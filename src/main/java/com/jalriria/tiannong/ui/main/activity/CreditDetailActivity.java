/*
 * Shows the paged detail lines for one credit record. The record id comes from the "id" extra and
 * is sent with every page request.
 */
package com.jalriria.tiannong.ui.main.activity;

import com.base.activity.BaseLoadMoreActivity;
import com.base.adapter.BaseLoadAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.CreditDetailAdapter;
import com.jalriria.tiannong.ui.main.contract.CreditDetailContract;
import com.jalriria.tiannong.ui.main.presenter.CreditDetailPresenter;

public class CreditDetailActivity extends BaseLoadMoreActivity<CreditDetailPresenter> implements CreditDetailContract.View {

    private CreditDetailAdapter mAdapter;

    private String mId;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_credit_detail;
    }

    @Override
    protected CreditDetailPresenter createPresenter() {
        return new CreditDetailPresenter();
    }

    @Override
    protected void initData() {
        // Read before initLoadData so that the first onLoad already has the id; a missing extra
        // leaves it null.
        mId = getIntent().getStringExtra("id");
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new CreditDetailAdapter();
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        // Sends the same id with each page number, so paging stays within one record.
        mPresenter.getCreditDetail(page, mId);
    }
}
