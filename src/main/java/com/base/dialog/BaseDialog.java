/*
 * Base DialogFragment that builds its content view once and runs subclass setup once per view
 * lifetime. onCreateView inflates the layout from getContentViewLayoutID, or takes getContentView
 * when that id is 0, then binds ButterKnife; a cached view is detached from its old parent and
 * returned again. onActivityCreated takes the host as a BaseActivity and calls init only while
 * isFirstData is true. onDestroyView resets that flag, and onDestroy drops the view and unbinds.
 */
package com.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.R;
import com.base.activity.BaseActivity;
import com.base.util.LogUtil;
import com.base.util.ToastUtil;

public abstract class BaseDialog extends DialogFragment {
    public View mContentView;
    private Unbinder mBind;
    protected BaseActivity mActivity;
    /**
     * Stays true until init has run for the current view; it is reset in onDestroyView so a
     * recreated view gets init again.
     */
    protected boolean isFirstData = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d("onAttach");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives every subclass the normal dialog style with the app theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme);
        LogUtil.d("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the window content is set, which happens
        // after this method returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (mContentView == null) {
            LogUtil.d("onCreateView");
            if (getContentViewLayoutID() != 0) {
                // Inflated with a null parent, so the root element's layout params are not
                // resolved against a container here.
                mContentView = inflater.inflate(getContentViewLayoutID(), null);
            } else {
                mContentView = getContentView();
            }
            // Binding happens only once, because mBind stays set until onDestroy and a reused view
            // is not bound twice.
            if (mContentView != null && mBind == null) {
                mBind = ButterKnife.bind(this, mContentView);
            }
        } else {
            // reuse the existing view: detach it from its old parent first
            ViewParent parent = mContentView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mContentView);
            }
        }
        return mContentView;
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d("onResume");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d("onActivityCreated");
        if (isFirstData) {
            // The host activity must be a BaseActivity, or this cast throws ClassCastException.
            mActivity = (BaseActivity) getActivity();
            isFirstData = false;
            init();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d("onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtil.d("onStop");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isFirstData = true;
        LogUtil.d("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("onDestroy");
        // The view survives onDestroyView so it can be reused; clearing it here makes the next
        // creation inflate a new one.
        mContentView = null;
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtil.d("onDetach");
    }

    protected void setContentView(View view) {
        mContentView = view;
    }

    protected <VT extends View> VT findViewById(int resId) {
        // This works only once a content view is set; before that, mContentView is null and the
        // call throws NullPointerException.
        return mContentView.findViewById(resId);
    }

    public void showErrorInfo(String info) {
        ToastUtil.showToast(info);
    }

    public void showErrorInfo(int info) {
        ToastUtil.showToast(info);
    }


    protected abstract int getContentViewLayoutID();

    protected abstract void init();


    @Override
    public void dismiss() {
        // Every dismiss allows state loss, so dismissing after the host has saved its state does
        // not throw.
        super.dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void show() {
                // A second show on a visible dialog is ignored, and hide below does nothing, so
                // only dismiss takes the dialog away.
                if (!isShowing()) {
                    super.show();
                }
            }

            @Override
            public void hide() {
                // do nothing
            }
        };
    }

    public void show(Activity activity) {
        // Uses the platform fragment manager with an empty tag.
        show(activity.getFragmentManager(), "");
    }

    public void show(Activity activity,String tag) {
        show(activity.getFragmentManager(), tag);
    }

    /**
     * This default serves subclasses whose layout id is 0; they must override it, or onCreateView
     * returns null.
     */
    protected View getContentView() {
        return null;
    }


}
