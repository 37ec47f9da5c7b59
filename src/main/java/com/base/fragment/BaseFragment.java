package com.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.activity.BaseActivity;
import com.base.util.ToastUtil;

/**
 * Fragment base: inflates getContentViewLayoutID once and keeps that view across view
 * recreation, binds it, then runs initPresenter() and init() once. userFirstVisible() and
 * userVisible() follow the page becoming visible: shown as the current pager page
 * (setUserVisibleHint) or no longer hidden (show/hide of tabs and stacked fragments).
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity mActivity;
    private View mContentView;
    private Unbinder mBind;
    private boolean mIsInit;
    private boolean mIsFirstVisible = true;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mContentView == null) {
            mContentView = inflater.inflate(getContentViewLayoutID(), container, false);
            // Bound before init, so the bound views can be used there.
            mBind = ButterKnife.bind(this, mContentView);
        } else {
            // reuse the existing view: detach it from its old parent first
            ViewParent parent = mContentView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mContentView);
            }
        }
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!mIsInit) {
            mIsInit = true;
            initPresenter();
            init();
        }
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mIsInit && getView() != null && !isHidden()) {
            dispatchVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mIsInit && getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (mIsFirstVisible) {
            mIsFirstVisible = false;
            userFirstVisible();
        }
        userVisible();
    }

    /**
     * Called once, the first time the page becomes visible (after init).
     */
    protected void userFirstVisible() {
    }

    /**
     * Called each time the page becomes visible.
     */
    protected void userVisible() {
    }

    protected void initPresenter() {
    }

    /**
     * Root of the layout from getContentViewLayoutID.
     */
    public View getContentView() {
        return mContentView;
    }

    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    public void hideLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
    }

    public void showErrorInfo(String info) {
        ToastUtil.showToast(info);
    }

    public void showNetErrorDialog(boolean isEnd) {
        if (mActivity != null) {
            mActivity.showNetErrorDialog(isEnd);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mContentView = null;
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void init();
}
