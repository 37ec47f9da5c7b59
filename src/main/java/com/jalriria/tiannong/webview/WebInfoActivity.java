/*
 * Shows either a remote page or an HTML fragment in the shared web screen, depending on whether an
 * id extra was passed, and lets a logged-in user toggle a favourite for that id. The launchers put
 * url, name and id extras. The base class calls getUrl first, which stores mId, and then initData,
 * which asks the presenter for the favourite state and a view count. The presenter replies through
 * initCollectStatus, which makes the title's right icon toggle between add and delete. Each
 * success flips mIsCollect and sets RESULT_OK for a caller started through startFragmentForResult.
 */
package com.jalriria.tiannong.webview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.base.util.SPUtils;
import com.base.view.TitleView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.webview.base.BaseWebActivity;
import com.jalriria.tiannong.webview.base.BaseWebContract;
import com.jalriria.tiannong.webview.base.BaseWebPresenter;

/**
 * info的webView页
 */
public class WebInfoActivity extends BaseWebActivity<BaseWebPresenter> implements BaseWebContract.View, View.OnClickListener {
    /**
     * Sentinel id: content opened with it is still rendered as HTML, but the favourite and
     * view-count requests and the favourite toggle are skipped.
     */
    public static final String WEB_ID = "-1";

    public static void startActivity(Context mContext, String url) {
        Intent intent = new Intent(mContext, WebInfoActivity.class);
        intent.putExtra("url", url);
        mContext.startActivity(intent);
    }

    public static void startActivity(Context mContext, String url, String name) {
        Intent intent = new Intent(mContext, WebInfoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        mContext.startActivity(intent);
    }

    public static void startActivity(Context mContext, String url, String name, String id) {
        Intent intent = new Intent(mContext, WebInfoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        mContext.startActivity(intent);
    }

    /**
     * Started with WEB_REQUEST_CODE, so the fragment receives RESULT_OK once a favourite has been
     * added or removed here.
     */
    public static void startFragmentForResult(Fragment fragment, String url, String name, String id) {
        Intent intent = new Intent(fragment.getContext(), WebInfoActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("name", name);
        intent.putExtra("id", id);
        fragment.startActivityForResult(intent, WEB_REQUEST_CODE);
    }

    public static final int WEB_REQUEST_CODE = 1;

    private TitleView mTitleView;
    private String mId;
    private int mIsCollect;
    private String mUrl;

    @Override
    public String getUrl() {
        // The extras are cached here because the base class calls getUrl before initData, and
        // initData reads mId.
        mId = getIntent().getStringExtra("id");
        mUrl = getIntent().getStringExtra("url");
        // Without an id, the url extra is a web address and is returned for loadUrl; with an id,
        // it is treated as HTML body markup.
        if (TextUtils.isEmpty(mId)) {
            return mUrl;
        } else {
            //富文本转成带样式自适应的
            String interference = "<html><header><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>" +
                    "<style type=\"text/css\">img{max-width: 100% !important;height:auto !important;}</style>" +
                    "</header><body>" + mUrl + "</body></html>";
            // Loads the wrapped markup directly and returns null, so the base class skips loadUrl
            // and calls this method only once.
            getWebView().loadDataWithBaseURL(null, interference, "text/html", "utf-8", null);
            return null;
        }
    }

    @Override
    public void initData() {
        mTitleView = getTitleView();
        // Favourite status is requested only when logged in, but the view count is sent for every
        // real id.
        if (!TextUtils.isEmpty(mId) && !mId.equals(WEB_ID)) {
            if (SPUtils.getInstance().isLogin()) {
                mPresenter.collectStatus(mId);
            }
            mPresenter.addSeeNumber(mId);
        }
    }

    @Override
    protected BaseWebPresenter createPresenter() {
        return new BaseWebPresenter();
    }

    @Override
    public void initCollectStatus(int isCollect) {
        mIsCollect = isCollect;
        // Any non-zero value shows the favourited icon. This activity sets the icon's click
        // listener only here, after a status reply arrives.
        mTitleView.setRightImageViewRes(mIsCollect == 0 ? R.mipmap.ic_collect_un : R.mipmap.ic_collect_on);
        mTitleView.setRightClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A logged-out user is sent to the login screen and nothing is toggled.
        if (!SPUtils.getInstance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (!TextUtils.isEmpty(mId) && !mId.equals(WEB_ID)) {
            // mIsCollect changes only in the success callbacks, so a failed request leaves both
            // the icon and the next action unchanged.
            if (mIsCollect == 0) {
                mPresenter.addCollect(mId, 1);
            } else {
                mPresenter.deleteCollect(mId, 1);
            }
        }
    }

    @Override
    public void addCollectSuccess() {
        mIsCollect = 1;
        mTitleView.setRightImageViewRes(R.mipmap.ic_collect_on);
        // Once set, RESULT_OK stays even if a later toggle undoes the change.
        setResult(RESULT_OK);
    }

    @Override
    public void deleteCollectSuccess() {
        mIsCollect = 0;
        mTitleView.setRightImageViewRes(R.mipmap.ic_collect_un);
        setResult(RESULT_OK);
    }
}
