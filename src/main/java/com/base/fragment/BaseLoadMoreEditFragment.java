/*
 * Drives a paged list inside a fragment. init finds the state views and the RecyclerView, hands
 * the recycler, layout manager and adapter to BaseLoadMoreDelegate, then calls initData.
 * initLoadData resets mPage to 1 and asks onLoad for that page; onLoadMoreRequested raises mPage
 * and asks for the next one, and the replies come back through refresh and loadMore, which pass
 * them to the delegate. Error and empty states go through setStateView, which hides the recycler
 * and shows this layout's error text, refresh and settings views; initLoadData brings the recycler
 * back.
 */
package com.base.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Same paging flow as BaseLoadMoreFragment, but empty and error states are drawn with this
 * layout's own views instead of the delegate's.
 */
public abstract class BaseLoadMoreEditFragment<P extends IPresenter> extends BaseLoadFragment<P> implements ListDataView,
        BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecycler;
    private BaseLoadAdapter mAdapter;
    private TextView mTvError;
    private LinearLayout mLlViewContent;

    private RelativeLayout mRlError;
    private TextView mTvRefresh;
    private TextView mTvCheck;

    /**
     * Page last requested: 1 is the first page, raised by each load-more and reset to 1 by
     * initLoadData.
     */
    private int mPage = 1;

    private BaseLoadMoreDelegate mBaseLoadMoreDelegate;

    @Override
    protected void init() {
        mTvError = getContentView().findViewById(R.id.error_text);
        mLlViewContent = getContentView().findViewById(R.id.ll_view_content);

        mRlError = getContentView().findViewById(R.id.rl_error);
        mTvRefresh = getContentView().findViewById(R.id.tv_refresh);
        mTvCheck = getContentView().findViewById(R.id.tv_check);
        // Tapping the error text, the refresh button or an adapter state view all restart loading
        // from page 1.
        mTvError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadData();
            }
        });
        mTvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoadData();
            }
        });
        mTvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system airplane-mode settings so the user can check the connection;
                // this button is only visible in state 1.
                Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                startActivity(intent);
            }
        });

        // On the first init mRecycler is still null, so unless a subclass overrides
        // getRecyclerView the list is the layout's R.id.recycler.
        RecyclerView itemView = getRecyclerView();
        if (itemView == null) {
            mRecycler = getContentView().findViewById(R.id.recycler);
        } else {
            mRecycler = itemView;
        }
        mAdapter = getAdapter();

        if (mAdapter != null) {
            mAdapter.setOnClickStateViewListener(new BaseLoadAdapter.OnClickStateViewListener() {
                @Override
                public void onClick(int status) {
                    initLoadData();
                }
            });
        }
        // Built after the adapter's state-view listener is set and before initData runs; the
        // fragment itself, a RequestLoadMoreListener, is passed along too.
        mBaseLoadMoreDelegate = new BaseLoadMoreDelegate(mRecycler, isGlidePauseListen(), getLayoutManager(), mAdapter, BaseLoadMoreEditFragment.this);
        initData();
    }

    @Override
    public void refresh(List newData, boolean isAll) {
        // The delegate is null after onDestroy, so a reply that arrives after that is dropped
        // here.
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
        // Undoes setStateView: the list is shown and the error text and state container hidden
        // before page 1 is asked for. Without a presenter nothing is loaded, but mPage is still
        // reset.
        mRecycler.setVisibility(View.VISIBLE);
        mTvError.setVisibility(View.GONE);
        mLlViewContent.setVisibility(View.GONE);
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
            // Uses state 2, the same empty layout as showEmpty().
            setStateView(description, pic, 2);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after initLoadData mPage is 1, so the first load-more calls onLoad(2). mPage is
        // raised even when there is no presenter.
        mPage++;
        if (mPresenter != null) {
            onLoad(mPage);
        }
    }

    @Override
    public void showError(int code) {
        if (mBaseLoadMoreDelegate != null) {
            // Ignores the code and shows state 1, the no-network layout with the settings button.
            setStateView(ViewUtil.getResources().getString(R.string.ui_load_error), R.mipmap.ui_ic_error, 1);
        }
    }

    @Override
    public void showError(String msg, int code) {
        // The caller's code is used as the state. Codes 1, 2 and 4 show their layouts and 3 hides
        // them; any other code only hides the recycler and sets the text.
        setStateView(msg, R.mipmap.ui_ic_no_data, code);
    }

    @Override
    public void loadError() {
        // mPage becomes whatever ViewUtil.loadError returns for this adapter and page, and the
        // next load-more counts up from that value.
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
        // super.onDestroy detaches the presenter first. Then the adapter is released and the
        // delegate nulled, so later refresh or loadMore calls do nothing.
        super.onDestroy();
        if (mAdapter != null)
            mAdapter.onDestroy();
        mAdapter = null;
        mRecycler = null;
        mBaseLoadMoreDelegate = null;
    }

    @Override
    public void showEmpty() {
        if (mBaseLoadMoreDelegate != null) {
            setStateView(ViewUtil.getResources().getString(R.string.ui_no_data_found), R.mipmap.ui_ic_no_data, 2);
        }
    }
    private void setStateView(String msg, int res, int currentState) {

        // The recycler is hidden for every state; only initLoadData shows it again.
        mRecycler.setVisibility(View.GONE);
        Drawable drawable = null;
        switch (currentState) {
            case 1://无网
                mTvError.setVisibility(View.VISIBLE);
                mLlViewContent.setVisibility(View.VISIBLE);
                mRlError.setVisibility(View.VISIBLE);
                mTvRefresh.setVisibility(View.VISIBLE);
                mTvCheck.setVisibility(View.VISIBLE);
                // -1 means no picture was given and falls back to the no-data icon; the same rule
                // holds in states 2 and 4.
                if (res == -1) {
                    drawable = ViewUtil.getDrawable(R.mipmap.ui_ic_no_data);
                } else {
                    drawable = ViewUtil.getDrawable(res);
                }
                break;
            case 2://空
                mTvError.setVisibility(View.VISIBLE);
                mLlViewContent.setVisibility(View.VISIBLE);
                mRlError.setVisibility(View.GONE);
                mTvRefresh.setVisibility(View.VISIBLE);
                mTvCheck.setVisibility(View.GONE);
                if (res == -1) {
                    drawable = ViewUtil.getDrawable(R.mipmap.ui_ic_no_data);
                } else {
                    drawable = ViewUtil.getDrawable(res);
                }
                break;
            case 3://正常
                mTvError.setVisibility(View.GONE);
                mLlViewContent.setVisibility(View.GONE);
                mRlError.setVisibility(View.GONE);
                mTvRefresh.setVisibility(View.GONE);
                mTvCheck.setVisibility(View.GONE);
                // drawable stays null here, so the text loses its icon.
                break;
            case 4://错误
                mTvError.setVisibility(View.VISIBLE);
                mLlViewContent.setVisibility(View.VISIBLE);
                mRlError.setVisibility(View.GONE);
                mTvRefresh.setVisibility(View.VISIBLE);
                mTvCheck.setVisibility(View.GONE);
                if (res == -1) {
                    drawable = ViewUtil.getDrawable(R.mipmap.ui_ic_no_data);
                } else {
                    drawable = ViewUtil.getDrawable(res);
                }
                break;
        }

        mTvError.setText(msg);
        // The chosen drawable is placed above the message text.
        mTvError.setCompoundDrawables(null, drawable, null, null);
    }
}
