/*
 * Lists clients, either the newest or the recently contacted ones, as chosen by the type extra,
 * and opens a client's detail on tap. initData reads the type, sets the matching title and starts
 * the first load. In onLoad the same type picks the presenter query. A tap starts
 * ClientDetailActivity for a result, and an OK reply reloads this list and passes OK back to this
 * screen's opener.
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
import com.jalriria.tiannong.ui.UIValue;
import com.jalriria.tiannong.ui.client.adapter.ClientNewAdapter;
import com.jalriria.tiannong.ui.client.bean.ClientNewListBean;
import com.jalriria.tiannong.ui.client.contract.ClientNewContract;
import com.jalriria.tiannong.ui.client.presenter.ClientNewPresenter;

/**
 * description: 最新客户 / 最近联系客户列表
 */
public class ClientNewActivity extends BaseLoadMoreActivity<ClientNewPresenter> implements ClientNewContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Request code for the detail screen; only an OK reply to it reloads the list.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.titleView)
    TitleView mTitleView;

    //0-最新客户 其他-最近联系
    private int mType;
    private ClientNewAdapter mAdapter;


    @Override
    protected void initData() {
        // A missing "type" extra counts as 0, so the new clients are shown.
        mType = getIntent().getIntExtra(UIValue.PARAM_TYPE, 0);
        if (mType == 0) {
            mTitleView.setMiddleText("最新客户");
        } else {
            mTitleView.setMiddleText("最近联系");
        }

        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new ClientNewAdapter();
        // This activity is the item listener, so taps go to onItemClick below.
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    /**
     * Both lists are unpaged; the type read in initData picks the query.
     */
    @Override
    protected void onLoad(int pageIndex) {
        if (mType == 0) {
            mPresenter.getNewClientList();
        } else {
            mPresenter.getClientServerList();
        }
    }

    @Override
    protected ClientNewPresenter createPresenter() {
        return new ClientNewPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_client_new;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen returned OK, so reload the list and let the opener refresh too.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            initLoadData();
            // setResult only records the reply; the opener gets it once this screen finishes.
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClientNewListBean bean = (ClientNewListBean) adapter.getItem(position);
        Intent intent = new Intent(this, ClientDetailActivity.class);
        // userId goes under PARAM_ID, the extra ClientDetailActivity reads as the client to load
        // and page orders for.
        intent.putExtra(UIValue.PARAM_ID, bean.userId);
        startActivityForResult(intent, REQUEST_CODE);
    }
}
