/*
 * Shows a paged list of clients whose source depends on the "type" intent extra: 0 requests
 * clients awaiting review, and any other value requests clients that failed review. Tapping a row
 * opens ClientUncheckDetailActivity with that row's userId and waits for a result. When the detail
 * screen returns RESULT_OK, the list is loaded again and this screen also returns RESULT_OK to its
 * own caller.
 */
package com.jalriria.tiannong.ui.client.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.base.activity.BaseLoadMoreActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.view.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.adapter.ClientUncheckAdapter;
import com.jalriria.tiannong.ui.client.bean.ClientNewListBean;
import com.jalriria.tiannong.ui.client.contract.ClientUncheckContract;
import com.jalriria.tiannong.ui.client.presenter.ClientUncheckPresenter;

/**
 * description: 待审核 / 未通过审核客户列表
 */
public class ClientUncheckActivity extends BaseLoadMoreActivity<ClientUncheckPresenter> implements ClientUncheckContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Shared by the detail launch in onItemClick and the check in onActivityResult, so only
     * results from that detail screen trigger a reload.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.titleView)
    TitleView   mTitleView;

    //0-待审核 其他-未通过
    private int                         mType;
    private ClientUncheckAdapter        mAdapter;


    @Override
    protected void initData() {
        // A missing extra defaults to 0, which shows the awaiting-review list.
        mType = getIntent().getIntExtra("type", 0);
        if (mType == 0) {
            mTitleView.setMiddleText("待审核");
        } else {
            mTitleView.setMiddleText("未通过审核");
        }

        // Called only after mType is set, because onLoad picks the presenter request from mType.
        initLoadData();

    }

    /**
     * Keeps the adapter in a field and registers this activity for row taps.
     */
    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new ClientUncheckAdapter();
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int pageIndex) {
        // The branch mirrors initData: type 0 requests the awaiting list, anything else requests
        // the failed list.
        if (mType == 0) {
            mPresenter.getUncheckClientList();
        } else {
            mPresenter.getUnPassClientList();
        }
    }

    @Override
    protected ClientUncheckPresenter createPresenter() {
        return new ClientUncheckPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_client_uncheck;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or a cancelled result leave the list untouched.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            initLoadData();
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Assumes every adapter item is a ClientNewListBean, because the cast fails otherwise.
        ClientNewListBean bean = (ClientNewListBean) adapter.getItem(position);
        Intent intent = new Intent(this, ClientUncheckDetailActivity.class);
        intent.putExtra("id", bean.userId);
        startActivityForResult(intent, REQUEST_CODE);

    }
}
