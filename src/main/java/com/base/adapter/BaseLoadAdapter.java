/*
 * Wraps BaseQuickAdapter with paging helpers and one shared state view for the loading, empty,
 * error and service-error screens. Callers feed pages through refresh and loadMore, which decide
 * from the page size or a total count whether more data can follow. A constructor flag switches
 * every load-more path off. The show methods all go through setStateView, which inflates the state
 * view on first use, installs it as the library's empty view, clears the list so that view
 * appears, and sets which child views are visible. Clicks on the state view reach
 * OnClickStateViewListener with the state that is current when the click happens.
 */
package com.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseApp;
import com.base.R;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseLoadAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Cached once it is set. The first state that needs an icon fixes it, and later states reuse
     * it even when they pass another resource: after showErrorView, a later showEmptyView still
     * shows the error icon.
     */
    private Drawable mEmptyDrawable;
    private String mEmptyText;
    /**
     * Inflated on the first setStateView call and reused afterwards. The child view fields below
     * stay null until then.
     */
    private View mEmptyView;
    private TextView mErrorText;
    //加载失败
    private RelativeLayout mRlError;

    private TextView mTvRefresh;

    private TextView mTvCheck;

    private View mLoadView;

    /**
     * When set, showEmptyView installs this view and skips the built-in state view entirely.
     */
    private View mCustomEmptyView;
    /**
     * 禁止加载更多
     */
    private boolean mIsLoadMoreForbid = false;

    /**
     * Null means no color was requested. The color is applied when the view is inflated, or at
     * once if it already exists.
     */
    private Integer mEmptyBgColor;

    private OnClickStateViewListener mOnStateViewListener;
    private boolean mIsNeedEmptyView = true;
    /**
     * Click handlers read this when the click happens, not when they were created, so they always
     * see the latest state.
     */
    private int mViewState = VIEW_STATE_CONTENT;

    /**
     * These values are passed to OnClickStateViewListener.onClick. Only EMPTY and ERROR are ever
     * passed.
     */
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;
    public static final int VIEW_STATE_SERVICE_ERROR = 4;


    public BaseLoadAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseLoadAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    public BaseLoadAdapter(@Nullable List<T> data) {
        super(data);
    }

    public BaseLoadAdapter(@Nullable List<T> data, boolean isLoadMoreForbid) {
        this(data);
        mIsLoadMoreForbid = isLoadMoreForbid;
    }

    public BaseLoadAdapter(int layoutResId, boolean isLoadMoreForbid) {
        this(layoutResId);
        mIsLoadMoreForbid = isLoadMoreForbid;
    }

    /**
     * 刷新
     */
    public void refresh(List data, boolean enableLoadMore) {
        // When load more is allowed, data must be non-null because its size is read. Example: a
        // first page of 1 item is below 2, so loading is marked finished right away.
        this.setNewData(data);
        if (mIsLoadMoreForbid) return;
        this.loadMoreComplete();
        if (!enableLoadMore || data.size() < 2) {
            //数据全部加载完毕
            this.loadMoreEnd();
        }
    }

    @Override
    public void replaceData(@NonNull Collection<? extends T> data) {
        // If the adapter's own list is passed in, clearing it first would erase the incoming data,
        // so that case only notifies. A null argument leaves the list empty.
        if (mData != data) {
            this.mData.clear();
            if (data != null && !data.isEmpty()) {
                this.mData.addAll(data);
            }
        }
        this.notifyDataSetChanged();
    }


    /**
     * 加载更多
     */
    public void loadMore(List newData, int totalNum) {
        // A totalNum of -1 means no total is known, and the fixed page-size rule is used instead.
        // Example: with a total of 25 and 10 items loaded, adding 10 gives 20 and loading
        // continues. Adding 5 more gives 25, which is at least 25, so loading ends.
        if (mIsLoadMoreForbid) return;
        if (totalNum == -1) {
            loadMore(newData);
            return;
        }
        boolean isLoadAll = false;
        if (mData == null || newData == null || newData.size() == 0) {
            isLoadAll = true;
        } else {
            addData(newData);
            isLoadAll = this.mData.size() >= totalNum;
        }

        if (isLoadAll) {
            //数据全部加载完毕
            this.loadMoreEnd(false);
        } else {
            //成功获取更多数据
            this.loadMoreComplete();
        }
    }

    /**
     * Assumes pages of exactly 10. A page of 7 ends loading, while a full page of 10 allows
     * another request. This overload does not check the forbid flag itself.
     */
    public void loadMore(List newData) {
        if (newData == null || newData.size() == 0) {
            //数据全部加载完毕
            this.loadMoreEnd(false);
        } else {
            addData(newData);
            if (newData.size() != 10) {
                this.loadMoreEnd(false);
            } else {
                this.loadMoreComplete();
            }
        }
    }

    public void myNotifyItemChanged(int position) {
        // The adapter position includes header rows, so the data index is shifted by the header
        // count.
        notifyItemChanged(getHeaderLayoutCount() + position);
    }

    @Override
    public void remove(int position) {
        // Removing the only item clears the list and redraws everything, instead of animating a
        // single row.
        if (getData().size() == 1) {
            getData().clear();
            notifyDataSetChanged();
            return;
        }
        super.remove(position);
    }

    public int getCurrentPosition(BaseViewHolder helper) {
        // The reverse of myNotifyItemChanged: turns a holder's layout position back into a data
        // index.
        return helper.getLayoutPosition() - getHeaderLayoutCount();
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new BaseViewHolder(view);
    }

    @Deprecated
    public boolean isEmptyData() {
        return !getData().isEmpty();
    }

    public boolean isNotEmptyData() {
        return !getData().isEmpty();
    }

    public void clearData() {
        getData().clear();
        notifyDataSetChanged();
    }

    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        // When load more is forbidden the listener is never registered, so the library never asks
        // for more pages.
        if (mIsLoadMoreForbid) return;
        super.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
    }

    public boolean isLoadMoreDisabled() {
        return mIsLoadMoreForbid;
    }

    public void setOnClickStateViewListener(OnClickStateViewListener listener) {
        mOnStateViewListener = listener;
    }

    /**
     * When false, every state call returns at once and mViewState is not updated.
     */
    public void setIsNeedEmptyView(boolean needEmptyView) {
        mIsNeedEmptyView = needEmptyView;
    }

    private void setStateView(String stateText, int emptyDrawable, int state) {
        if (!mIsNeedEmptyView) {
            return;
        }
        mViewState = state;
        if (mEmptyView == null) {
            // Uses the RecyclerView's context once the adapter is attached, and otherwise the
            // application context. The parent is passed only for layout params; the view is not
            // attached to it.
            RecyclerView recyclerView = getRecyclerView();
            Context context;
            if (recyclerView == null) {
                context = BaseApp.sContext;
            } else {
                context = recyclerView.getContext();
            }
            mEmptyView = LayoutInflater.from(context).inflate(R.layout.ui_empty_view, recyclerView, false);
            if (mEmptyBgColor != null) {
                mEmptyView.setBackgroundColor(mEmptyBgColor);
            }
            mLoadView = mEmptyView.findViewById(R.id.loadView);
            mErrorText = mEmptyView.findViewById(R.id.error_text);
            mRlError = mEmptyView.findViewById(R.id.rl_error);
            mTvRefresh = mEmptyView.findViewById(R.id.tv_refresh);
            mTvCheck = mEmptyView.findViewById(R.id.tv_check);

            // Text and refresh clicks reach the listener only in the EMPTY or ERROR state. They
            // are ignored while loading or in the service-error state.
            mErrorText.setOnClickListener(v -> {
                if ((mViewState == VIEW_STATE_EMPTY || mViewState == VIEW_STATE_ERROR) && mOnStateViewListener != null) {
                    mOnStateViewListener.onClick(mViewState);
                }
            });
            mTvRefresh.setOnClickListener(v -> {
                if ((mViewState == VIEW_STATE_EMPTY || mViewState == VIEW_STATE_ERROR) && mOnStateViewListener != null) {
                    mOnStateViewListener.onClick(mViewState);
                }
            });
            mTvCheck.setOnClickListener(v -> {
                // Opens the airplane-mode settings only in the error state. NEW_TASK is required
                // when the context captured at inflation is not an Activity, such as the
                // application context.
                if (VIEW_STATE_ERROR == mViewState) {
                    Intent netIntent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                    if (!(context instanceof Activity)) {
                        netIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(netIntent);
                }
            });
        }
        // The empty view shows only while the list is empty, so a non-empty ArrayList is cleared,
        // which also notifies. Other list types are only notified.
        setEmptyView(mEmptyView);
        List<T> data = getData();
        if (data instanceof ArrayList && !data.isEmpty()) {
            this.clearData();
        } else {
            this.notifyDataSetChanged();
        }
        // In the loading state drawable stays null, so any icon left from an earlier state is
        // removed.
        mErrorText.setText(stateText);
        Drawable drawable = null;
        switch (state) {
            case VIEW_STATE_ERROR:
                mLoadView.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
                mRlError.setVisibility(View.VISIBLE);
                mTvRefresh.setVisibility(View.VISIBLE);
                mTvCheck.setVisibility(View.VISIBLE);
                if (mEmptyDrawable == null) {
                    // A resource of -1 selects the default error icon.
                    mEmptyDrawable = ViewUtil.getDrawable(emptyDrawable == -1 ? R.mipmap.ui_ic_error : emptyDrawable);
                }
                drawable = mEmptyDrawable;
                break;
            case VIEW_STATE_EMPTY:
                mLoadView.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
                mRlError.setVisibility(View.GONE);
                mTvRefresh.setVisibility(View.VISIBLE);
                mTvCheck.setVisibility(View.GONE);
                if (mEmptyDrawable == null) {
                    mEmptyDrawable = ViewUtil.getDrawable(emptyDrawable == -1 ? R.mipmap.ui_ic_no_data : emptyDrawable);
                }
                drawable = mEmptyDrawable;
                break;
            case VIEW_STATE_LOADING:
                mLoadView.setVisibility(View.VISIBLE);
                mErrorText.setVisibility(View.VISIBLE);
                mRlError.setVisibility(View.GONE);
                mTvRefresh.setVisibility(View.GONE);
                mTvCheck.setVisibility(View.GONE);
                break;
            case VIEW_STATE_SERVICE_ERROR:
                mLoadView.setVisibility(View.GONE);
                mErrorText.setVisibility(View.VISIBLE);
                mRlError.setVisibility(View.GONE);
                mTvRefresh.setVisibility(View.VISIBLE);
                mTvCheck.setVisibility(View.GONE);
                if (mEmptyDrawable == null) {
                    mEmptyDrawable = ViewUtil.getDrawable(emptyDrawable == -1 ? R.mipmap.ui_ic_no_data : emptyDrawable);
                }
                drawable = mEmptyDrawable;
                break;
        }
        mErrorText.setCompoundDrawables(null, drawable, null, null);
    }

    public void showErrorView() {
        // Passes an explicit error icon, so the -1 fallback is not used here.
        setStateView(ViewUtil.getResources().getString(R.string.ui_load_error), R.mipmap.ui_ic_error, VIEW_STATE_ERROR);
    }

    public void showServiceErrorView(String msg) {
        setStateView(msg, R.mipmap.ui_ic_error, VIEW_STATE_SERVICE_ERROR);
    }

    public void showLoading() {
        // Passing -1 does not matter here, because the loading case never reads a drawable.
        setStateView(ViewUtil.getResources().getString(R.string.loading), -1, VIEW_STATE_LOADING);
    }

    public void showEmptyView() {
        // The custom view path does not change mViewState, does not clear data, and ignores
        // setIsNeedEmptyView.
        if (mCustomEmptyView != null) {
            setEmptyView(mCustomEmptyView);
            return;
        }
        //在设置emptyView后需再清除数据再更新页面，否则不更新
        setStateView(TextUtils.isEmpty(mEmptyText) ? ViewUtil.getResources().getString(R.string.ui_no_data_found) : mEmptyText, -1, VIEW_STATE_EMPTY);
    }

    /**
     * Blank text falls back to the default no-data string. The text is not stored in mEmptyText.
     */
    public void setEmptyView(String text, int drawable) {
        setStateView(TextUtils.isEmpty(text) ? ViewUtil.getResources().getString(R.string.ui_no_data_found) : text, drawable, VIEW_STATE_EMPTY);
    }


    public void setEmptyText(String text) {
        this.mEmptyText = text;
    }

    public void setEmptyTextAndImage(String text, int drawable) {
        this.mEmptyText = text;
        // Setting the cached icon here makes it win over any resource passed to later state calls.
        mEmptyDrawable = ViewUtil.getDrawable(drawable);
    }

    public void setCustomEmptyView(View view) {
        mCustomEmptyView = view;
    }

    protected void setEmptyViewBgColor(int color) {
        mEmptyBgColor = color;
        if (mEmptyView != null) {
            mEmptyView.setBackgroundColor(color);
        }
    }

    public void onDestroy() {
    }

    /**
     * Receives VIEW_STATE_EMPTY or VIEW_STATE_ERROR, which lets one callback handle both retry
     * cases.
     */
    public interface OnClickStateViewListener {
        void onClick(int state);
    }
}
