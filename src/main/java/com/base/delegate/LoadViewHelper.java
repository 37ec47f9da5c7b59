/*
 * Lays a loading panel over a container view and toggles it. The constructor inflates the panel,
 * sets its loading text and adds it to the container as a full-size child, so the panel starts out
 * visible. showLoading and hideLoading then only flip its visibility. When DevicesUtil.checkThread
 * is false, hideLoading reposts itself through HandlerUtil as a Runnable, while showLoading simply
 * returns.
 */
package com.base.delegate;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.R;
import com.base.contract.BaseLoadView;
import com.base.util.DevicesUtil;
import com.base.util.HandlerUtil;

public class LoadViewHelper implements BaseLoadView, Runnable {
    private View mLoadView;
    private ViewGroup mContentView;

    public LoadViewHelper(View view) {
        // Null or non-ViewGroup input leaves both fields null, and every other method then does
        // nothing.
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            mContentView = (ViewGroup) view;
            mLoadView = LayoutInflater.from(view.getContext()).inflate(R.layout.ui_empty_view, mContentView, false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mLoadView.setBackground(null);
            }
            // Consuming every touch keeps taps from reaching the content under the overlay while
            // it is visible.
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
            // FrameLayout parents get FrameLayout params and any other ViewGroup gets
            // RelativeLayout params, both matching the parent's size.
            mContentView.addView(mLoadView,
                    view instanceof FrameLayout  ? new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT) :
                            (view instanceof RelativeLayout ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT) :
                                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)));
        }
    }

    /**
     * The argument goes to setBackgroundColor, so it is read as a color value, not a resource id.
     */
    public void setBackBackground(int res) {
        if (mLoadView != null) {
            mLoadView.setBackgroundColor(res);
        }
    }


    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (mLoadView != null) {
            mLoadView.setLayoutParams(params);
        }
    }

    @Override
    public void showLoading() {
        if (!DevicesUtil.checkThread()) {
            return;
        }
        if (mLoadView != null && mLoadView.getVisibility() == View.GONE) {
            mLoadView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (!DevicesUtil.checkThread()) {
            // The hide is posted instead of dropped; when the runnable runs, run() calls
            // hideLoading again.
            HandlerUtil.post(this);
            return;
        }
        if (mLoadView != null && mLoadView.getVisibility() == View.VISIBLE) {
            mLoadView.setVisibility(View.GONE);
        }
    }

    @Override
    public void run() {
        hideLoading();
    }
}
