/*
 * Shows 我的余额 with two lists: the base load-more screen runs the balance list through
 * MineMoneyPresenter, while the ledger below is run by its own MineMoneyDetailPresenter, whose
 * view is the inner DetailView that forwards list states to a separate BaseLoadMoreDelegate.
 * onLoad asks for both lists; tapping a balance row stores its FCPX in mLineName, retitles the
 * ledger and asks for it again filtered by that line. getDetailList does nothing until initData
 * has attached the detail presenter and again after onDestroy has cleared it.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.activity.BaseLoadMoreActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.delegate.BaseLoadMoreDelegate;
import com.base.util.HttpParamUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.MineMoneyAdapter;
import com.jalriria.tiannong.ui.mine.adapter.MineMoneyDetailAdapter;
import com.jalriria.tiannong.ui.mine.bean.BalanceListBean;
import com.jalriria.tiannong.ui.mine.contract.MineMoneyContract;
import com.jalriria.tiannong.ui.mine.contract.MineMoneyDetailContract;
import com.jalriria.tiannong.ui.mine.presenter.MineMoneyDetailPresenter;
import com.jalriria.tiannong.ui.mine.presenter.MineMoneyPresenter;

import java.util.List;
import java.util.Map;

/**
 * description: 我的余额. The balance of each product line on top, the ledger (余额明细) below; tapping
 * a line shows that line's ledger only.
 */
public class MineMoneyActivity extends BaseLoadMoreActivity<MineMoneyPresenter> implements MineMoneyContract.View,
        BaseQuickAdapter.OnItemClickListener {

    private MineMoneyAdapter mAdapter;

    private TextView mTvDetailTitle;
    private MineMoneyDetailAdapter mDetailAdapter;
    private BaseLoadMoreDelegate mDetailDelegate;
    private MineMoneyDetailPresenter mDetailPresenter;
    /**
     * The presenter keeps its view only weakly, so this field holds it.
     */
    private DetailView mDetailView;
    /**
     * Product line (FCPX) of the ledger; empty shows the ledger of all lines.
     */
    private String mLineName;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_money;
    }

    @Override
    protected MineMoneyPresenter createPresenter() {
        return new MineMoneyPresenter();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // Called by the base class; creating the adapter here is also where this activity
        // registers for the row taps handled in onItemClick.
        mAdapter = new MineMoneyAdapter();
        mAdapter.setOnItemClickListener(this);
        return mAdapter;
    }

    @Override
    protected void initData() {
        mTvDetailTitle = findViewById(R.id.tv_detail_title);
        RecyclerView detailRecycler = findViewById(R.id.recycler_detail);
        mDetailAdapter = new MineMoneyDetailAdapter();
        // The ledger is one unpaged list, so no load-more listener.
        mDetailDelegate = new BaseLoadMoreDelegate(detailRecycler, false, new LinearLayoutManager(this), mDetailAdapter, null);
        mDetailView = new DetailView();
        mDetailPresenter = new MineMoneyDetailPresenter();
        // Attaches DetailView rather than the activity, so ledger results fill the ledger list and
        // not the base balance list.
        mDetailPresenter.attach(mDetailView);
        // Starting the load last means the ledger presenter is already attached when getDetailList
        // first runs.
        initLoadData();
    }

    @Override
    protected void onLoad(int page) {
        // Both lists are unpaged; an empty userId means the logged-in user.
        mPresenter.getBalanceList(null);
        getDetailList();
    }

    private void getDetailList() {
        // Covers calls after onDestroy has cleared the presenter.
        if (mDetailPresenter == null) {
            return;
        }
        // Starts from the default request parameters; without a lineName key the request covers
        // every line.
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        if (!TextUtils.isEmpty(mLineName)) {
            map.put("lineName", mLineName);
        }
        mDetailPresenter.getBalanceList(map);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Cast without a check: each row of MineMoneyAdapter is expected to be a BalanceListBean.
        BalanceListBean bean = (BalanceListBean) adapter.getItem(position);
        // Kept so later reloads, such as onLoad or DetailView.initLoadData, keep filtering by the
        // same line.
        mLineName = bean.FCPX;
        // For example, a row whose FCPX is "A" titles the ledger "A余额明细".
        mTvDetailTitle.setText(bean.FCPX + "余额明细");
        getDetailList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching drops the presenter's link to DetailView before both are released.
        if (mDetailPresenter != null) {
            mDetailPresenter.detach();
            mDetailPresenter = null;
        }
        if (mDetailAdapter != null) {
            mDetailAdapter.onDestroy();
        }
        // Cleared after super.onDestroy; a response arriving later reaches DetailView, finds
        // mDetailDelegate null and is dropped.
        mDetailAdapter = null;
        mDetailDelegate = null;
        mDetailView = null;
    }

    /**
     * View of the ledger: list states go to the ledger list, loading and messages to this screen.
     */
    private class DetailView implements MineMoneyDetailContract.View {

        @Override
        public void showLoading() {
            MineMoneyActivity.this.showLoading();
        }

        @Override
        public void hideLoading() {
            MineMoneyActivity.this.hideLoading();
        }

        @Override
        public void showErrorInfo(String info) {
            MineMoneyActivity.this.showErrorInfo(info);
        }

        @Override
        public void showNetErrorDialog(boolean isEnd) {
            MineMoneyActivity.this.showNetErrorDialog(isEnd);
        }

        @Override
        public void initLoadData() {
            // A reload request from the detail presenter refetches with the current mLineName, so
            // the chosen line's filter survives it.
            getDetailList();
        }

        @Override
        public void refresh(List datas, boolean isMore) {
            // Null once onDestroy has run; the same check guards every list-state method below.
            if (mDetailDelegate != null) {
                mDetailDelegate.refresh(datas, isMore);
            }
        }

        @Override
        public void loadMore(List datas, int page) {
            if (mDetailDelegate != null) {
                mDetailDelegate.loadMore(datas, page);
            }
        }

        @Override
        public void loadError() {
        }

        @Override
        public void showError(int errorCode) {
            if (mDetailDelegate != null) {
                mDetailDelegate.showError(errorCode);
            }
        }

        @Override
        public void showError(String msg, int errorCode) {
            if (mDetailDelegate != null) {
                mDetailDelegate.showError(msg, errorCode);
            }
        }

        @Override
        public void showEmpty() {
            if (mDetailDelegate != null) {
                mDetailDelegate.showEmpty();
            }
        }

        @Override
        public void showEmpty(String msg, int res) {
            if (mDetailDelegate != null) {
                mDetailDelegate.showEmpty(msg, res);
            }
        }

        @Override
        public void hideErrorLayout() {
            if (mDetailDelegate != null) {
                mDetailDelegate.hideErrorLayout();
            }
        }
    }
}
