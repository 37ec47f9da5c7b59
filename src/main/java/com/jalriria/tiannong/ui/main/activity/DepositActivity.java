/*
 * Shows the deposit balance in a list header above paged deposit records. Each load asks the
 * presenter for both the balance summary and a page of records. initDepositDetail fills the
 * header, and a row tap opens the deposit or order detail. Adding a deposit opens
 * DepositAddActivity, and a successful result reloads the list. The header's two buttons share
 * onClick.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.base.activity.BaseLoadMoreActivity;
import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.DepositAdapter;
import com.jalriria.tiannong.ui.main.bean.DepositListBean;
import com.jalriria.tiannong.ui.main.bean.DepositMoneyBean;
import com.jalriria.tiannong.ui.main.contract.DepositContract;
import com.jalriria.tiannong.ui.main.presenter.DepositPresenter;
import com.jalriria.tiannong.ui.order.activity.OrderDetailActivity;

@Deprecated
public class DepositActivity extends BaseLoadMoreActivity<DepositPresenter> implements DepositContract.View,
        BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Lets onActivityResult tell the add-deposit result apart from other results.
     */
    private static final int REQUEST_CODE = 1;

    private DepositAdapter mAdapter;

    /**
     * These two views come from the header inflated in initHeadView, not from the activity layout.
     */
    private TextView mTvBalance;
    private TextView mTvPreMoney;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_deposit;
    }

    @Override
    protected DepositPresenter createPresenter() {
        return new DepositPresenter();
    }

    @Override
    protected void initData() {
        // initHeadView writes mAdapter, which only getAdapter sets, so getAdapter must have run
        // before initData.
        initHeadView();
        initLoadData();
    }

    private void initHeadView() {
        // Inflated with no parent, because the adapter adds it as a header and takes charge of
        // placing it.
        View view = getLayoutInflater().inflate(R.layout.view_deposit_head, null, false);
        mTvBalance = view.findViewById(R.id.tv_balance);
        mTvPreMoney = view.findViewById(R.id.tv_pre_money);
        view.findViewById(R.id.tv_add).setOnClickListener(this);
        view.findViewById(R.id.tv_more).setOnClickListener(this);
        mAdapter.setHeaderView(view);
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new DepositAdapter(true);
        // The adapter is told to show no empty view, so an empty list still shows only the header.
        mAdapter.setIsNeedEmptyView(false);
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        // The balance request is repeated on every page load, not just the first.
        mPresenter.depositDetail();
        mPresenter.depositList(page);
    }

    @Override
    public void initDepositDetail(DepositMoneyBean bean) {
        // For example, a balance of 120 shows as "¥120".
        mTvBalance.setText("¥" + bean.balance);
        // An exact zero hides the pending amount; any other value, negative included, is shown
        // followed by a status suffix.
        if (bean.prestoreMoney == 0) {
            mTvPreMoney.setVisibility(View.GONE);
        } else {
            mTvPreMoney.setVisibility(View.VISIBLE);
            mTvPreMoney.setText("¥" + bean.prestoreMoney + "审核中");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DepositListBean bean = (DepositListBean) adapter.getItem(position);
        Intent intent = new Intent();
        // A row with a deposit code opens the deposit detail; otherwise a row with an order code
        // opens the order detail; a row with neither does nothing.
        if (!TextUtils.isEmpty(bean.preStoreCode)) {
            intent.setClass(this, DepositDetailActivity.class);
            intent.putExtra("id", bean.preStoreCode);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(bean.orderCode)) {
            intent.setClass(this, OrderDetailActivity.class);
            intent.putExtra("id", bean.orderCode);
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                // Started for a result so that a saved deposit can trigger a reload.
                startActivityForResult(new Intent(this, DepositAddActivity.class), REQUEST_CODE);
                break;
            case R.id.tv_more:
                startActivity(new Intent(this, DepositListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // DepositAddActivity sets RESULT_OK only after a successful submit, so a cancel leaves the
        // list as it is.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            initLoadData();
        }
    }
}
