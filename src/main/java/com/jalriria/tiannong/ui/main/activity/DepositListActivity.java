/*
 * Lists the user's transfer-in records page by page and opens a detail screen for a tapped row.
 * The list base class gets its adapter through getAdapter and each page through onLoad, which
 * hands the page number to DepositPresenter.depositList. A tap reaches onItemClick, which picks
 * the target screen from the row's codes.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.base.activity.BaseListActivity;
import com.base.adapter.BaseLoadAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.DepositAdapter;
import com.jalriria.tiannong.ui.main.bean.DepositListBean;
import com.jalriria.tiannong.ui.main.bean.DepositMoneyBean;
import com.jalriria.tiannong.ui.main.contract.DepositContract;
import com.jalriria.tiannong.ui.main.presenter.DepositPresenter;
import com.jalriria.tiannong.ui.order.activity.OrderDetailActivity;

/**
 * 转入记录
 */
public class DepositListActivity extends BaseListActivity<DepositPresenter> implements DepositContract.View, BaseQuickAdapter.OnItemClickListener {


    private DepositAdapter mAdapter;


    @Override
    protected void initData() {
        initLoadData();
    }


    @Override
    public BaseLoadAdapter getAdapter() {
        // The click listener is set where the adapter is made, so every row tap reaches
        // onItemClick.
        mAdapter = new DepositAdapter(false);
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int pageNum) {
        mPresenter.depositList(pageNum);
    }

    @Override
    protected DepositPresenter createPresenter() {
        return new DepositPresenter();
    }

    @Override
    public void initDepositDetail(DepositMoneyBean bean) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_deposit_list;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DepositListBean item = (DepositListBean) adapter.getItem(position);
        Intent intent = new Intent();
        // A deposit code wins over an order code: a row with both opens DepositDetailActivity, and
        // a row with neither does nothing. Both target screens read the code from the "id" extra.
        if (!TextUtils.isEmpty(item.preStoreCode)) {
            intent.setClass(this, DepositDetailActivity.class);
            intent.putExtra("id", item.preStoreCode);
            startActivity(intent);
        } else if (!TextUtils.isEmpty(item.orderCode)) {
            intent.setClass(this, OrderDetailActivity.class);
            intent.putExtra("id", item.orderCode);
            startActivity(intent);
        }
    }
}
