package com.base.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.R;
import com.base.delegate.LoadViewHelper;
import com.base.dialog.DialogBuilder;
import com.base.util.AppManager;
import com.base.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity base: sets the layout from getContentViewLayoutID (0 means none, the screen then only
 * hosts fragments), binds the views, styles the status bar, creates the presenter and then runs
 * init(). Fragments are stacked in getFragmentContentId().
 */
public abstract class BaseActivity extends AppCompatActivity {
    private View mContentView;
    private Unbinder mBind;
    private LoadViewHelper mLoadViewHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        int layoutId = getContentViewLayoutID();
        if (layoutId != 0) {
            setContentView(layoutId);
            mContentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        mBind = ButterKnife.bind(this);
        initImmersionBar();
        // The presenter exists before init, so init can already issue requests.
        initPresenter();
        init();
    }

    /**
     * White status bar with dark icons, content laid out below it.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(android.R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    protected void initPresenter() {
    }

    /**
     * Root view of the layout from getContentViewLayoutID, or null when that is 0.
     */
    public View getContentView() {
        return mContentView;
    }

    protected int getFragmentContentId() {
        return android.R.id.content;
    }

    public void startFragment(Fragment fragment) {
        startFragment(fragment, getFragmentContentId());
    }

    /**
     * Shows the fragment above the one in the container and puts it on the back stack;
     * popBackStack returns to the one below.
     */
    public void startFragment(Fragment fragment, int containerId) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment current = manager.findFragmentById(containerId);
        if (current != null) {
            transaction.hide(current);
        }
        String tag = fragment.getClass().getSimpleName();
        transaction.add(containerId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * Puts the fragment in place of the container's content, without back stack.
     */
    public void replaceFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(getFragmentContentId(), fragment, fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * Goes back to the previous fragment; closes the screen when only one or none is left.
     */
    public void popBackStack() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    public void showLoading() {
        if (mLoadViewHelper == null) {
            // The overlay covers the window content and swallows touches while shown.
            mLoadViewHelper = new LoadViewHelper(findViewById(android.R.id.content));
        } else {
            mLoadViewHelper.showLoading();
        }
    }

    public void hideLoading() {
        if (mLoadViewHelper != null) {
            mLoadViewHelper.hideLoading();
        }
    }

    public void showErrorInfo(String info) {
        ToastUtil.showToast(info);
    }

    /**
     * @param isEnd whether confirming the dialog closes this screen
     */
    public void showNetErrorDialog(boolean isEnd) {
        if (isFinishing()) {
            return;
        }
        DialogBuilder.create(this).setDialogType(true)
                .setMessage(getString(R.string.http_error))
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (isEnd) {
                            finish();
                        }
                    }
                }).build().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBind != null) {
            mBind.unbind();
            mBind = null;
        }
        AppManager.getAppManager().removeActivity(this);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void init();
}
