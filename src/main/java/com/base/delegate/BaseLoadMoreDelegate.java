/*
 * Wires a RecyclerView to a BaseLoadAdapter and turns list view callbacks into adapter state
 * changes. The constructor installs scroll listeners, the layout manager and the load-more
 * listener. After that, refresh and loadMore feed pages of data in, while showError, showEmpty and
 * hideErrorLayout switch the adapter between its rows and its empty, loading and error views. Most
 * callbacks return without effect when the adapter is null.
 */
package com.base.delegate;

import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseLoadAdapter;
import com.base.contract.BaseErrorView;
import com.base.contract.BaseRefreshLoadMoreView;
import com.base.util.InputMethodUtil;
import com.base.view.OnRecyclerPauseListen;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class BaseLoadMoreDelegate<T> implements BaseRefreshLoadMoreView<T>, BaseErrorView {
    private final BaseLoadAdapter mBaseAdapter;


    /**
     * The adapter is bound to the RecyclerView first, and the load-more listener is attached only
     * when one is given and the adapter has not disabled load more.
     */
    public BaseLoadMoreDelegate(RecyclerView recyclerView, boolean isPauseListen, RecyclerView.LayoutManager layoutManager, BaseLoadAdapter baseAdapter, BaseQuickAdapter.RequestLoadMoreListener requestLoadMoreListener) {

        this.mBaseAdapter = baseAdapter;
        if (isPauseListen) {
            // The OnRecyclerPauseListen listener is added only when isPauseListen is set, but the
            // keyboard listener below is always added.
            recyclerView.addOnScrollListener(new OnRecyclerPauseListen(true, true));
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Hides the soft keyboard when the user starts dragging the list, not on
                // programmatic scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    InputMethodUtil.hideSoftInputMethod(recyclerView);
                }
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        if (baseAdapter != null) {
            mBaseAdapter.bindToRecyclerView(recyclerView);
            if (requestLoadMoreListener != null && !baseAdapter.isLoadMoreDisabled()) {
                baseAdapter.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
            }
        }
        recyclerView.setHasFixedSize(true);
    }


    @Override
    public void initLoadData() {

    }


    @Override
    public void showError(int type) {
        if (mBaseAdapter == null) {
            return;
        }
        // The empty view is enabled and the rows are cleared before a state is chosen, so the
        // state view replaces any data shown.
        mBaseAdapter.isUseEmpty(true);
        mBaseAdapter.refresh(null, false);
        // 2: empty, 3: loading, otherwise: error
        if (type == 2) {
            showEmpty();
        } else if (type == 3) {
            mBaseAdapter.showLoading();
        } else {
            mBaseAdapter.showErrorView();
        }
    }

    @Override
    public void showError(String msg, int type) {
        if (mBaseAdapter == null) {
            return;
        }
        // This is the same reset as showError(int); only type 4 uses msg, passing it to the
        // service error view.
        mBaseAdapter.isUseEmpty(true);
        mBaseAdapter.refresh(null, false);
        // 2: empty, 3: loading, 4: service error, otherwise: error
        if (type == 2) {
            showEmpty();
        } else if (type == 3) {
            mBaseAdapter.showLoading();
        } else if (type == 4) {
            mBaseAdapter.showServiceErrorView(msg);
        } else {
            mBaseAdapter.showErrorView();
        }
    }

    @Override
    public void showEmpty() {
        if (mBaseAdapter != null) {
            mBaseAdapter.showEmptyView();
        }
    }

    @Override
    public void showEmpty(String msg, int res) {
        if (mBaseAdapter != null) {
            mBaseAdapter.setEmptyView(msg, res);
        }
    }

    @Override
    public void loadError() {

    }

    @Override
    public void hideErrorLayout() {
        if (mBaseAdapter != null) {
            // Turning the empty view off lets rows show again; the adapter's data is left as it
            // is.
            mBaseAdapter.isUseEmpty(false);
        }
    }


    @Override
    public void refresh(List<T> datas, boolean isMore) {
        // A refresh turns load more back on if it is currently disabled, so paging works again
        // after the list is reloaded.
        if (mBaseAdapter.isLoadMoreDisabled()) {
            mBaseAdapter.setEnableLoadMore(true);
        }
        mBaseAdapter.refresh(datas, isMore);
    }


    @Override
    public void loadMore(List<T> datas, int page) {
        if (mBaseAdapter != null) {
            mBaseAdapter.loadMore(datas, page);
        }
    }
}
