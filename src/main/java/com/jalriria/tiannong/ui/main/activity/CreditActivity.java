/*
 * Shows a paged credit list and opens CreditDetailActivity for a row. The base class drives
 * loading through getAdapter and onLoad, and onLoad asks the presenter for each page. The title's
 * right button opens a more-options popup.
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
import com.jalriria.tiannong.ui.main.adapter.CreditAdapter;
import com.jalriria.tiannong.ui.main.bean.CreditListBean;
import com.jalriria.tiannong.ui.main.contract.CreditContract;
import com.jalriria.tiannong.ui.main.pop.CreditMorePop;
import com.jalriria.tiannong.ui.main.presenter.CreditPresenter;

@Deprecated
public class CreditActivity extends BaseLoadMoreActivity<CreditPresenter> implements CreditContract.View,
        View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.titleView)
    TitleView mTitleView;

    private CreditAdapter mAdapter;

    /**
     * Created on the first title click and then reused, so it keeps its state between showings.
     */
    private CreditMorePop mMorePop;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_credit;
    }

    @Override
    protected CreditPresenter createPresenter() {
        return new CreditPresenter();
    }

    @Override
    protected void initData() {
        initLoadData();
        // Every click on the title's right area goes to onClick, which does not check which view
        // was clicked.
        mTitleView.setRightClickListener(this);
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new CreditAdapter();
        // Only clicks on child views inside a row reach this activity, not clicks on the row
        // itself.
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getCreditList(page);
    }

    @Override
    public void onClick(View view) {
        if (mMorePop == null) {
            mMorePop = new CreditMorePop(this);
        }
        // The popup is anchored to the title view.
        mMorePop.showPopupWindow(mTitleView);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's id is passed under "id", the key CreditDetailActivity reads.
        CreditListBean item = (CreditListBean) adapter.getItem(position);
        startActivity(new Intent(this, CreditDetailActivity.class)
                .putExtra("id", item.id));
    }
}
