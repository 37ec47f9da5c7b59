/*
 * Runs a paged list screen: init finds the RecyclerView, takes the subclass's adapter, builds a
 * BaseLoadMoreDelegate around them and then calls initData. Page requests go out through the
 * subclass's onLoad with a 1-based page number. Results and empty or error states come back
 * through the ListDataView methods, which forward to the delegate. Each forward is skipped once
 * the delegate is null, as it is after onDestroy.
 */
package com.base.fragment;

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

/**
 * Paged list fragment that hands list updates and empty/error display to BaseLoadMoreDelegate. The
 * page counter is 1-based.
 */
public abstract class BaseLoadMoreFragment<P extends IPresenter> extends BaseLoadFragment<P> implements ListDataView,
        BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecycler;
    private BaseLoadAdapter mAdapter;
    private int mPage = 1;

    private BaseLoadMoreDelegate mBaseLoadMoreDelegate;

    @Override
    protected void init() {
        // By default getRecyclerView returns mRecycler, which is still null on the first init, so
        // the list is looked up by R.id.recycler unless a subclass overrides getRecyclerView.
        RecyclerView itemView = getRecyclerView();
        if (itemView == null) {
            mRecycler = getContentView().findViewById(R.id.recycler);
        } else {
            mRecycler = itemView;
        }
        mAdapter = getAdapter();

        if (mAdapter != null) {
            // Tapping the adapter's empty or error view reloads from the first page.
            mAdapter.setOnClickStateViewListener(new BaseLoadAdapter.OnClickStateViewListener() {
                @Override
                public void onClick(int status) {
                    initLoadData();
                }
            });
        }
        // The recycler and adapter must already be assigned here, because the delegate takes them
        // in its constructor, and getLayoutManager is read only this once.
        mBaseLoadMoreDelegate = new BaseLoadMoreDelegate(mRecycler, isGlidePauseListen(), getLayoutManager(), mAdapter, BaseLoadMoreFragment.this);
        initData();
    }

    @Override
    public void refresh(List newData, boolean isAll) {
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.refresh(newData, isAll);
        }
    }

    @Override
    public void loadMore(List newData, int loadSizeForPage) {
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.loadMore(newData, loadSizeForPage);
        }
    }


    //如果需要使用网格布局或则垂直布局，重写这个方法
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContentView().getContext());
    }

    @Override
    public void initLoadData() {
        // A fresh load always restarts at page 1, whatever page was reached before.
        mPage = 1;
        if (mPresenter != null) {
            onLoad(mPage);
        }
    }

    @Override
    public void hideErrorLayout() {
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.hideErrorLayout();
        }
    }

    @Override
    public void showEmpty(String description, int pic) {
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.showEmpty(description, pic);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter moves before onLoad runs, so after page 1 has loaded the next request asks
        // for page 2.
        mPage++;
        if (mPresenter != null) {
            onLoad(mPage);
        }
    }

    @Override
    public void showError(int code) {
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.showError(code);
        }
    }

    @Override
    public void showError(String msg, int code) {
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.showError(msg, code);
        }
    }

    @Override
    public void loadError() {
        // The page counter is replaced with whatever ViewUtil.loadError returns for this adapter
        // and page.
        mPage = ViewUtil.loadError(mAdapter, mPage);
    }

    /**
     * 初始化RecyclerView
     */
    protected abstract void initData();

    /**
     * 加载数据
     */
    protected abstract void onLoad(int page);

    /**
     * 获取适配器
     */
    public abstract BaseLoadAdapter getAdapter();

    /**
     * 当Scroll或者Fling的时候是否加载图片
     */
    protected boolean isGlidePauseListen() {
        return true;
    }

    protected RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ui_base_normal_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAdapter != null)
            mAdapter.onDestroy();
        // With these cleared, later calls to refresh, showError and the other forwards do nothing.
        mAdapter = null;
        mRecycler = null;
        mBaseLoadMoreDelegate = null;
    }

    @Override
    public void showEmpty() {
        if (mBaseLoadMoreDelegate != null) {
            mBaseLoadMoreDelegate.showEmpty();
        }
    }

}
