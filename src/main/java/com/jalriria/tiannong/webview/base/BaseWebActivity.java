/*
 * Hosts a DSBridge web view under a title bar and runs the shared web-screen lifecycle for
 * subclasses. init finds the views and configures the web view. That configuration calls the
 * subclass's getUrl and loads the result when it is non-empty, and only then does init call
 * initData. Network images stay blocked and the loading indicator shows until progress reaches
 * 100. The page title comes from the name extra, or else from the document title. Back, from
 * either the title arrow or the key, steps through history with caching off before the activity
 * finishes, and fullscreen video is swapped in place of the web view.
 */
package com.jalriria.tiannong.webview.base;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.base.activity.BaseLoadActivity;
import com.base.contract.IPresenter;
import com.base.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.R;

import wendu.dsbridge.DWebView;

/**
 * web页面的基类
 */
public abstract class BaseWebActivity<P extends IPresenter> extends BaseLoadActivity<P> {

    private FrameLayout mFlVideoView; // 视频视图
    private FrameLayout mFlContent; // 网页视图
    private TitleView mTitleView;
    private DWebView mWebView;

    /**
     * Called during init before initData; a null or empty return means the subclass loads its
     * content itself.
     */
    public abstract String getUrl();

    /**
     * Runs after the web view is configured and any URL load has started, so getWebView and
     * getTitleView are ready.
     */
    public abstract void initData();

    @Override
    protected void init() {
        mWebView = findViewById(R.id.webView);
        mTitleView = findViewById(R.id.titleView);
        mFlContent = findViewById(R.id.fl_content);
        mFlVideoView = findViewById(R.id.fl_video_view);
        initWebView();
        initData();
        mTitleView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView.canGoBack()) {
                    // After the first back step the cache mode stays LOAD_NO_CACHE for all later
                    // loads, since nothing resets it.
                    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .init();
    }

    //初始化webView
    private void initWebView() {
        String userAgent = mWebView.getSettings().getUserAgentString();
        // Appends "Android" straight onto the default user agent string, with no separator.
        mWebView.getSettings().setUserAgentString(userAgent + "Android");
        WebSettings webSettings = mWebView.getSettings();
        // Images stay blocked until MyWebChromeClient sees progress 100 and unblocks them.
        webSettings.setBlockNetworkImage(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCachePath(getFilesDir().getAbsolutePath() + "/cache/");
        webSettings.setAppCacheEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A non-empty name extra wins over the page's own title; an empty page title
                // leaves the title bar unchanged.
                String name = getIntent().getStringExtra("name");
                if (TextUtils.isEmpty(name)) {
                    String title = view.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        mTitleView.setMiddleText(title);
                    }
                } else {
                    mTitleView.setMiddleText(name);
                }
            }
        });
        mWebView.setWebChromeClient(new MyWebChromeClient());
        // Static call, so remote debugging is turned off for every web view in the process, not
        // just this one.
        DWebView.setWebContentsDebuggingEnabled(false);
        // getUrl is called twice when it returns text, so a subclass must return the same value on
        // repeated calls without extra side effects.
        if (!TextUtils.isEmpty(getUrl())) {
            //加载url
            mWebView.loadUrl(getUrl());
        }
    }

    /**
     * Keeps the fullscreen video view in myView, so a hide restores the layout only after a
     * matching show.
     */
    class MyWebChromeClient extends WebChromeClient {
        private View myView = null;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every update below 100 calls showLoading again; the indicator hides and images
            // unblock only at 100.
            if (newProgress == 100) {
                hideLoading();
                view.getSettings().setBlockNetworkImage(false);
            } else {
                showLoading();
            }
        }

        /**
         * 播放网络视频时全屏会被调用的方法
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            ((ViewGroup) mWebView.getParent()).removeView(mWebView); // 移除网页视图
            mFlVideoView.addView(view); // 将视频视图添加到布局
            mFlVideoView.setVisibility(View.VISIBLE); // 显示视频视图
            this.myView = view;
            BaseWebActivity.this.setFullScreen(); // 设置全屏
        }

        /**
         * 视频播放退出全屏会被调用的方法
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // A hide without a prior show does nothing, so the web view is not added twice.
            if (myView != null) {
                mFlVideoView.removeAllViews(); // 移除视频视图
                mFlContent.addView(mWebView); // 将网页视图添加到布局
                mFlVideoView.setVisibility(View.GONE); //隐藏视频视图
                myView = null;
                BaseWebActivity.this.quitFullScreen(); // 退出全屏
            }
        }
    }

    protected DWebView getWebView() {
        return mWebView;
    }

    protected TitleView getTitleView() {
        return mTitleView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the web view's children, destroys it and drops the reference; the null check
        // skips this if the view was never found or was already destroyed.
        if (mWebView != null) {
            mWebView.removeAllViewsInLayout();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed while there is history; otherwise the default handling runs, which
        // normally finishes the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void setFullScreen() {
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void quitFullScreen() {
        final WindowManager.LayoutParams attrs = this.getWindow().getAttributes();
        // Clears only the fullscreen bit and keeps the other window flags.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setAttributes(attrs);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_base_web;
    }
}
