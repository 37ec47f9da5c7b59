/*
 * Dialog that shows a paged list. init finds the RecyclerView and adapter, builds a
 * BaseLoadMoreDelegate with this dialog as its load-more listener, then calls initData. The only
 * paging state is the counter mPage: initLoadData resets it to 1 and each load-more request
 * increments it, and both then ask the subclass for that page through onLoad. List results and
 * error states are passed on to the delegate.
 */
package com.base.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.R;
import com.base.adapter.BaseLoadAdapter;
import com.base.contract.IPresenter;
import com.base.contract.ListDataView;
import com.base.delegate.BaseLoadMoreDelegate;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseLoadMoreDialog<P extends IPresenter> extends BaseLoadDialog<P> implements ListDataView, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Pages start at 1; for example, two load-more requests after a reload ask for pages 2 and 3,
     * and the next reload goes back to 1.
     */
    private int mPage = 1;
    private RecyclerView mRecycler;
    private BaseLoadAdapter mAdapter;
    private BaseLoadMoreDelegate mBaseLoadMoreDelegate;

    @Override
    protected void init() {
        // super.init runs first so the presenter exists before initData and onLoad use it.
        super.init();
        // The default getRecyclerView returns mRecycler, which is null on the first init, so a
        // view with id recycler is looked up instead.
        RecyclerView recyclerView = getRecyclerView();
        if (recyclerView == null) {
            mRecycler = findViewById(R.id.recycler);
        } else {
            mRecycler = recyclerView;
        }
        mAdapter = getAdapter();
        if (mAdapter != null) {
            mAdapter.setOnClickStateViewListener(new BaseLoadAdapter.OnClickStateViewListener() {
                @Override
                public void onClick(int typeStateView) {
                    // Tapping an empty or error state view restarts loading from page 1.
                    initLoadData();
                }
            });
        }
        // Passing this as the listener routes the adapter's load-more requests to
        // onLoadMoreRequested.
        mBaseLoadMoreDelegate = new BaseLoadMoreDelegate(mRecycler, isGlidePauseListen(), getlayoutManager(), mAdapter, this);
        initData();
    }

    protected abstract void initData();

    protected RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public abstract BaseLoadAdapter getAdapter();

    @Override
    public void refresh(List datas, boolean isRefresh) {
        mBaseLoadMoreDelegate.refresh(datas, isRefresh);
    }

    @Override
    public void loadMore(List datas, int totalPage) {
        mBaseLoadMoreDelegate.loadMore(datas, totalPage);
    }


    protected boolean isGlidePauseListen() {
        return true;
    }


    protected RecyclerView.LayoutManager getlayoutManager() {
        return new LinearLayoutManager(mActivity);
    }


    @Override
    public void initLoadData() {
        mPage = 1;
        // onLoad is skipped when no presenter exists, but mPage is still changed.
        if (mPresenter != null) {
            onLoad(mPage);
        }
    }

    @Override
    public void hideErrorLayout() {
        mBaseLoadMoreDelegate.hideErrorLayout();
    }

    @Override
    public void onLoadMoreRequested() {
        mPage++;
        if (mPresenter != null) {
            onLoad(mPage);
        }
    }

    protected abstract void onLoad(int page);

    @Override
    public void showError(int stateText) {
        mBaseLoadMoreDelegate.showError(stateText);
    }

    @Override
    public void showEmpty() {
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.showEmpty();
        }
    }

    @Override
    public void showEmpty(String msg, int res) {
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.showEmpty(msg, res);
        }
    }

    @Override
    public void loadError() {
        // mPage becomes whatever ViewUtil.loadError returns for the adapter and the current page.
        mPage = ViewUtil.loadError(mAdapter, mPage);
    }


}
