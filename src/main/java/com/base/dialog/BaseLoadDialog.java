/*
 * Adds a presenter and a loading overlay to BaseDialog. init creates the presenter and attaches it
 * to this dialog, and onDestroyView detaches it and drops it. showLoading inflates the overlay
 * into the dialog window's content frame on first use; after that it only toggles the overlay's
 * visibility.
 */
package com.base.dialog;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.base.R;
import com.base.contract.IPresenter;
import com.base.contract.ShowLoadView;

public abstract class BaseLoadDialog<P extends IPresenter> extends BaseDialog implements ShowLoadView{
    protected P mPresenter;
    private  View mLoadView;

    @Override
    protected void init() {
        mPresenter = createPresenter();
        if (mPresenter != null) {
            mPresenter.attach(this);
        }
    }

    protected abstract P createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Forgetting the overlay makes the next showLoading inflate a fresh one into the new
        // window, instead of toggling a view from the destroyed one.
        mLoadView = null;
        if (mPresenter != null) {
            mPresenter.detach();
            mPresenter = null;
        }
    }

    @Override
    public void showLoading() {
        if (mLoadView == null) {
            // Needs the dialog's window to exist and mActivity to be set by onActivityCreated, so
            // call this only after both.
            FrameLayout contentView = getDialog().getWindow().findViewById(android.R.id.content);
            mLoadView = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.ui_empty_view, contentView, false);
            mLoadView.setBackground(null);
            // Swallows touches so the dialog content beneath can't be used while loading.
            mLoadView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return true;
                }
            });
            View loadView = mLoadView.findViewById(R.id.loadView);
            loadView.setVisibility(View.VISIBLE);
            TextView textView = mLoadView.findViewById(R.id.error_text);
            textView.setVisibility(View.VISIBLE);
            textView.setText(R.string.loading);
            contentView.addView(mLoadView);
        } else if (mLoadView.getVisibility() == View.GONE) {
            mLoadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadView != null && mLoadView.getVisibility() == View.VISIBLE) {
            mLoadView.setVisibility(View.GONE);
        }
    }


    @Override
    public void showNetErrorDialog(boolean isEnd) {
        // The net error display is handed to the host activity.
        mActivity.showNetErrorDialog(isEnd);
    }
}
