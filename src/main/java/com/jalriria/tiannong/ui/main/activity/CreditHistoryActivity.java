/*
 * Lists past credit records page by page and opens CreditDetailActivity for the tapped row. It
 * uses the layout of the detail screen and gives it its own title text.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.base.activity.BaseLoadMoreActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.view.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.CreditHistoryAdapter;
import com.jalriria.tiannong.ui.main.bean.CreditListBean;
import com.jalriria.tiannong.ui.main.contract.CreditHistoryContract;
import com.jalriria.tiannong.ui.main.presenter.CreditHistoryPresenter;

public class CreditHistoryActivity extends BaseLoadMoreActivity<CreditHistoryPresenter>
        implements CreditHistoryContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.titleView)
    TitleView mTitleView;

    private CreditHistoryAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        // Same layout as CreditDetailActivity; the title view is expected to be in it, or binding
        // fails.
        return R.layout.activity_credit_detail;
    }

    @Override
    protected CreditHistoryPresenter createPresenter() {
        return new CreditHistoryPresenter();
    }

    @Override
    protected void initData() {
        // Set before loading starts, because this layout is shared and the title text is fixed
        // here.
        mTitleView.setMiddleText("往期额度");
        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new CreditHistoryAdapter();
        // Whole-row clicks are handled here, unlike CreditActivity, which listens to child clicks.
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getCreditList(page);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the row id under "id", the key CreditDetailActivity reads.
        CreditListBean bean = (CreditListBean) adapter.getItem(position);
        startActivity(new Intent(this, CreditDetailActivity.class)
                .putExtra("id", bean.id));
    }
}
