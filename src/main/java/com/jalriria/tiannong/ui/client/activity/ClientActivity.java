/*
 * Shows the user's clients as a sorted list beside a letter side bar, under a header of four count
 * rows, and lets the user open, add or search clients. init wires the adapter and header, then
 * asks the presenter for the list and four counts, which come back through the init callbacks.
 * When launched with the PARAM_TYPE boolean set, tapping a client returns it to the caller instead
 * of opening its details. Any child screen finishing with RESULT_OK reloads the list, the counts
 * and an open search popup.
 */
package com.jalriria.tiannong.ui.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.view.SearchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.UIValue;
import com.jalriria.tiannong.ui.client.adapter.ClientAdapter;
import com.jalriria.tiannong.ui.client.bean.ClientListBean;
import com.jalriria.tiannong.ui.client.contract.ClientContract;
import com.jalriria.tiannong.ui.client.pop.ClientSearchPop;
import com.jalriria.tiannong.ui.client.presenter.ClientPresenter;
import com.jalriria.tiannong.view.letter.LetterSideBarView;
import com.jalriria.tiannong.view.letter.SideBarTouchListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientActivity extends BaseLoadActivity<ClientPresenter> implements ClientContract.View, SideBarTouchListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * One request code serves every child screen, so any successful result reloads everything,
     * whichever screen sent it.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.query)
    SearchView mQuery;

    @BindView(R.id.let_view)
    LetterSideBarView mLetView;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private ClientAdapter mAdapter;
    private LinearLayoutManager mManager;
    private ClientSearchPop mSearchPop;
    /**
     * True when the caller wants a client picked and returned rather than viewed.
     */
    private boolean mIsSelect;

    private TextView mTvNewNumber;//最新客户
    private TextView mTvServiceNumber;//最近联系
    private TextView mTvUncheckNumber;//未审核
    private TextView mTvUnPassNumber;//审核驳回

    @Override
    protected void init() {
        // Defaults to false, so a plain launch opens client details on tap.
        mIsSelect = getIntent().getBooleanExtra(UIValue.PARAM_TYPE, false);
        mQuery.setHint("输入客户名称或手机号码");
        // The field is not focusable, so tapping it opens the search popup instead of accepting
        // typing here.
        mQuery.setFocusable(false);
        mManager = new LinearLayoutManager(this);
        mAdapter = new ClientAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycler.setLayoutManager(mManager);
        mRecycler.setAdapter(mAdapter);
        // Must follow the adapter's creation, since it installs the adapter's header view.
        initHeadView();

        mLetView.setOnSideBarTouchListener(this);

        // The five requests are independent, and each result arrives through its own view callback
        // in whatever order the presenter delivers them.
        mPresenter.getClientList();
        mPresenter.getClientNewNumber();
        mPresenter.getClientServiceNumber();
        mPresenter.getClientUncheckListNumber();
        mPresenter.getClientUnPassListNumber();

    }

    private void initHeadView() {
        // Inflated with no parent, so the layout params of the root view in view_client_head are
        // not applied.
        View headView = getLayoutInflater().inflate(R.layout.view_client_head, null, false);

        headView.findViewById(R.id.ll_new).setOnClickListener(this);
        headView.findViewById(R.id.ll_recent).setOnClickListener(this);
        headView.findViewById(R.id.ll_uncheck).setOnClickListener(this);
        headView.findViewById(R.id.ll_un_pass).setOnClickListener(this);

        mTvNewNumber = headView.findViewById(R.id.tv_new_number);
        mTvServiceNumber = headView.findViewById(R.id.tv_service_number);
        mTvUncheckNumber = headView.findViewById(R.id.tv_uncheck_number);
        mTvUnPassNumber = headView.findViewById(R.id.tv_un_pass_number);

        // The header takes adapter position 0, which shifts every data row down by one.
        mAdapter.setHeaderView(headView);
    }

    @Override
    protected ClientPresenter createPresenter() {
        return new ClientPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_client;
    }

    @Override
    public void initClientList(List<ClientListBean> data) {
        // Rebuilds each entry from only userId, userName, identityName and identity. It then sorts
        // the copies by ClientListBean's natural order, which onTouch relies on when it finds the
        // first entry for a letter.
        List<ClientListBean> list = new ArrayList<>();
        for (ClientListBean bean : data) {
            list.add(new ClientListBean(bean.userId, bean.userName, bean.identityName, bean.identity));
        }
        if (!list.isEmpty()) {
            Collections.sort(list);
        }
        // setNewData replaces the previous rows, so a reload after a child screen does not
        // duplicate them.
        mAdapter.setNewData(list);
    }

    @Override
    public void initNewNumber(String number) {
        // Counts arrive as strings and are shown as given.
        mTvNewNumber.setText(number);
    }

    @Override
    public void initServiceNumber(String number) {
        mTvServiceNumber.setText(number);
    }


    @Override
    public void initUncheckNumber(String number) {
        mTvUncheckNumber.setText(number);
    }

    @Override
    public void initUnPassNumber(String number) {
        mTvUnPassNumber.setText(number);
    }

    @Override
    public void onTouch(String touch, boolean touchable) {
        // 判断当前汉语拼音首字母出现的位置
        if (mAdapter.getData() == null) {
            return;
        }
        // The "#" key scrolls to position 0, the header, without searching the data.
        if (touch.equals("#")) {
            mRecycler.scrollToPosition(0);
        } else {
            // Scans linearly for the first entry whose letter matches; if none matches, the list
            // does not move. For example, if the first "C" entry is data index 4, the list scrolls
            // to adapter position 5.
            for (int index = 0; index < mAdapter.getData().size(); index++) {
                if (touch.equals(mAdapter.getData().get(index).letter)) {
                    // 列表有头部视图，位置需加一
                    mManager.scrollToPositionWithOffset(index + 1, 0);
                    break;
                }
            }
        }
    }

    @OnClick(R.id.query)
    void queryClick() {
        // Created on the first tap and then reused, so onActivityResult can refresh the same popup
        // later.
        if (mSearchPop == null) {
            mSearchPop = new ClientSearchPop(this, this, this);
            mSearchPop.setAlignBackground(true);
        }
        mSearchPop.showPopupWindow(mView);
    }

    @OnClick(R.id.iv_add)
    void addClick() {
        // A successful add returns RESULT_OK, which reloads the list through onActivityResult.
        startActivityForResult(new Intent(this, ClientAddActivity.class), REQUEST_CODE);
    }

    @OnClick(R.id.iv_back)
    void backClick() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each target screen serves two modes through PARAM_TYPE: ClientNewActivity uses 0 for
        // newest and 1 for recent contacts, and ClientUncheckActivity uses 0 for unchecked and 1
        // for rejected.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_new://最新客户
                intent.setClass(this, ClientNewActivity.class);
                intent.putExtra(UIValue.PARAM_TYPE, 0);
                break;
            case R.id.ll_recent: //最近联系
                intent.setClass(this, ClientNewActivity.class);
                intent.putExtra(UIValue.PARAM_TYPE, 1);
                break;
            case R.id.ll_uncheck: //未审核
                intent.setClass(this, ClientUncheckActivity.class);
                intent.putExtra(UIValue.PARAM_TYPE, 0);
                break;
            case R.id.ll_un_pass: //审核驳回
                intent.setClass(this, ClientUncheckActivity.class);
                intent.putExtra(UIValue.PARAM_TYPE, 1);
                break;

        }
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In pick mode, the result carries userName under PARAM_NAME, identityName under
        // PARAM_TYPE, and userId under the literal key "id", which equals PARAM_ID.
        ClientListBean bean = (ClientListBean) adapter.getItem(position);
        if (mIsSelect) {
            Intent intent = new Intent();
            intent.putExtra(UIValue.PARAM_NAME, bean.userName);
            intent.putExtra(UIValue.PARAM_TYPE, bean.identityName);
            intent.putExtra("id", bean.userId);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent intent = new Intent(this, ClientDetailActivity.class);
            intent.putExtra(UIValue.PARAM_ID, bean.userId);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results reload; a cancelled child screen leaves the list unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            mPresenter.getClientList();
            mPresenter.getClientNewNumber();
            mPresenter.getClientServiceNumber();
            mPresenter.getClientUncheckListNumber();
            mPresenter.getClientUnPassListNumber();

            // The search popup refreshes its own data, and only while it is showing.
            if (mSearchPop != null && mSearchPop.isShowing()) {
                mSearchPop.getData();
            }
        }
    }
}
