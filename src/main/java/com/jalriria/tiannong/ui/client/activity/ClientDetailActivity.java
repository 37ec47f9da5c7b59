package com.jalriria.tiannong.ui.client.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.activity.BaseLoadMoreActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.util.UIUtil;
import com.base.view.TitleView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.UIValue;
import com.jalriria.tiannong.ui.client.adapter.ClientDetailAdapter;
import com.jalriria.tiannong.ui.client.adapter.ClientDetailDepositAdapter;
import com.jalriria.tiannong.ui.client.bean.ClientDetailBean;
import com.jalriria.tiannong.ui.client.contract.ClientDetailContract;
import com.jalriria.tiannong.ui.client.presenter.ClientDetailPresenter;
import com.jalriria.tiannong.ui.mine.bean.BalanceListBean;

import java.util.List;

/**
 * description: 客户详情. The header shows the client and its balances per product line; the list
 * below is the client's orders, paged.
 */
public class ClientDetailActivity extends BaseLoadMoreActivity<ClientDetailPresenter> implements ClientDetailContract.View {

    /**
     * Request code for the edit screen. An OK reply reloads the detail (after a delete, closes it)
     * and passes OK back.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.titleView)
    TitleView mTitleView;

    private ClientDetailAdapter mAdapter;
    private ClientDetailDepositAdapter mDepositAdapter;

    private TextView mTvName;
    private TextView mTvMobile;
    private TextView mTvType;
    private TextView mTvLevel;
    private LinearLayout mLlCorps;
    private TextView mTvCorps;
    private LinearLayout mLlCredit;
    private TextView mTvCredit;
    private TextView mTvBalance;

    private String mUserId;
    /**
     * Null until the detail has loaded; the edit action waits for it.
     */
    private ClientDetailBean mDetailBean;

    @Override
    protected ClientDetailPresenter createPresenter() {
        return new ClientDetailPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_client_detail;
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new ClientDetailAdapter();
        return mAdapter;
    }

    @Override
    protected void initData() {
        mUserId = getIntent().getStringExtra(UIValue.PARAM_ID);
        // The header goes on the order adapter, which getAdapter has already created.
        initHeadView();

        mTitleView.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDetailBean == null) {
                    return;
                }
                Intent intent = new Intent(ClientDetailActivity.this, ClientAddActivity.class);
                intent.putExtra("bean", mDetailBean);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });

        mPresenter.getClientDetail(mUserId);
        initLoadData();
    }

    private void initHeadView() {
        View headView = getLayoutInflater().inflate(R.layout.view_client_detail_head, null, false);
        mTvName = headView.findViewById(R.id.tv_name);
        mTvMobile = headView.findViewById(R.id.tv_mobile);
        mTvType = headView.findViewById(R.id.tv_type);
        mTvLevel = headView.findViewById(R.id.tv_level);
        mLlCorps = headView.findViewById(R.id.ll_corps);
        mTvCorps = headView.findViewById(R.id.tv_corps);
        mLlCredit = headView.findViewById(R.id.ll_credit);
        mTvCredit = headView.findViewById(R.id.tv_credit);
        mTvBalance = headView.findViewById(R.id.tv_balance);

        RecyclerView depositRecycler = headView.findViewById(R.id.recycler_deposit);
        depositRecycler.setLayoutManager(new LinearLayoutManager(this));
        depositRecycler.setNestedScrollingEnabled(false);
        mDepositAdapter = new ClientDetailDepositAdapter();
        depositRecycler.setAdapter(mDepositAdapter);

        mAdapter.setHeaderView(headView);
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getClientOrder(mUserId, page);
    }

    /**
     * Runs again after an edit, so each optional row is shown or hidden every time.
     */
    @Override
    public void initClientDetail(ClientDetailBean bean, List<BalanceListBean> list) {
        mDetailBean = bean;
        mTitleView.setRightText("编辑");

        mTvName.setText(bean.userName);
        mTvMobile.setText(bean.phone);
        mTvType.setText(bean.identityName);
        mTvLevel.setText(bean.creditLevelName);

        // Crop names joined with "、"; the row is hidden without crops.
        if (UIUtil.isListNotEmpty(bean.crops)) {
            StringBuilder corps = new StringBuilder();
            for (int i = 0; i < bean.crops.size(); i++) {
                if (corps.length() > 0) {
                    corps.append("、");
                }
                corps.append(bean.crops.get(i).cropName);
            }
            mTvCorps.setText(corps.toString());
            mLlCorps.setVisibility(View.VISIBLE);
        } else {
            mLlCorps.setVisibility(View.GONE);
        }

        // One line per credit line: its name and remaining balance.
        if (UIUtil.isListNotEmpty(bean.lstCredit)) {
            StringBuilder credit = new StringBuilder();
            for (ClientDetailBean.CreditListBean item : bean.lstCredit) {
                if (credit.length() > 0) {
                    credit.append("\n");
                }
                credit.append(item.creditName).append("：¥").append(item.balance);
            }
            mTvCredit.setText(credit.toString());
            mLlCredit.setVisibility(View.VISIBLE);
        } else {
            mLlCredit.setVisibility(View.GONE);
        }

        mTvBalance.setText("¥" + bean.balance);
        mDepositAdapter.setNewData(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edit screen saved the client: reload the detail; it deleted it (an Intent comes
        // back): close. Either way pass OK on to the list.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            if (data == null) {
                mPresenter.getClientDetail(mUserId);
            } else {
                finish();
            }
        }
    }
}
