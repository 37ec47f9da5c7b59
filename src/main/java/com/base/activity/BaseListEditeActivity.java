/*
 * Adds pull-to-refresh on top of BaseLoadMoreEditActivity. Pulling the header calls initLoadData,
 * which restarts at page 1 through the parent. Each result or failure callback first settles the
 * header and then hands off to the parent. Pulling is disabled while a next page is requested, and
 * enabled again when that page's data or a load error arrives, so a pull cannot start a page-1
 * reload while a next page is loading.
 */
package com.base.activity;

import com.base.R;
import com.base.contract.IPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class BaseListEditeActivity<P extends IPresenter> extends BaseLoadMoreEditActivity<P> implements OnRefreshListener {
    protected SmartRefreshLayout mSwipeRefreshLayout;
    @Override
    protected void init() {
        // Must run before super.init, which calls initData, so the header is already wired if a
        // subclass starts loading there.
        mSwipeRefreshLayout = getContentView().findViewById(R.id.refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        super.init();
    }

    @Override
    public void refresh(List newData, boolean isAll) {
        // finishRefresh(1000) closes the header after a 1000 ms delay.
        if(mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.finishRefresh(1000);
        super.refresh(newData, isAll);
    }

    @Override
    public void loadMore(List newData, int loadMoreEndGone) {
        // Re-enables the pull that onLoadMoreRequested disabled.
        if(mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.setEnabled(true);
        }
        super.loadMore(newData, loadMoreEndGone);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initLoadData();
    }

    @Override
    public void onLoadMoreRequested() {
        if(mSwipeRefreshLayout != null)  {
            mSwipeRefreshLayout.finishRefresh();
            mSwipeRefreshLayout.setEnabled(false);
        }
        super.onLoadMoreRequested();

    }

    @Override
    public void loadError() {
        // Calls super so that the page rollback in the parent's loadError runs for this class.
        if(mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.setEnabled(true);
        super.loadError();
    }

    @Override
    public void initLoadData() {
        // Header animation only: autoRefresh() would call onRefresh and load page 1 a second time,
        // and that late reply could undo a row changed meanwhile.
        if(mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.autoRefreshAnimationOnly();
        super.initLoadData();
    }

    @Override
    public void showError(int errorCode) {
        if(mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.finishRefresh();
        super.showError(errorCode);
    }

    @Override
    public void showError(String msg, int errorCode) {
        if(mSwipeRefreshLayout != null)
            mSwipeRefreshLayout.finishRefresh();
        super.showError(msg, errorCode);
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so any callbacks that still arrive hit the null checks
        // and skip the header.
        mSwipeRefreshLayout = null;
        super.onDestroy();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ui_base_refresh_recycler;
    }


    public SmartRefreshLayout getRefreshLayout(){
        return mSwipeRefreshLayout;
    }
}
