/*
 * Shows the app version and an about text read from SPUtils. Tapping the version starts a Bugly
 * upgrade check. The agreement and privacy rows each open a web page in WebInfoActivity.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseActivity;
import com.base.util.PackageUtils;
import com.base.util.SPUtils;
import com.tencent.bugly.beta.Beta;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.webview.WebInfoActivity;

/**
 * 关于我们
 */
public class MineAboutMeActivity extends BaseActivity {
    @BindView(R.id.tv_code)
    TextView mTvCode;
    @BindView(R.id.tv_content)
    TextView mTvContent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_about_me;
    }

    @Override
    protected void init() {
        // Prefixes the package version name with "v", e.g. "1.2.0" shows as "v1.2.0".
        mTvCode.setText("v" + PackageUtils.getVersionName(this));
        mTvContent.setText(SPUtils.getInstance().getSETAbout());
    }

    @OnClick(R.id.tv_code)
    public void onViewClicked() {
        // Tapping the version label asks Bugly to check for an app upgrade.
        Beta.checkUpgrade(true, true);
    }

    @OnClick({R.id.tv_agree, R.id.tv_privacy})
    public void onViewClicked(View view) {
        // The View overload serves both link rows and uses the clicked view's id to pick the page.
        switch (view.getId()) {
            case R.id.tv_agree:
                WebInfoActivity.startActivity(this, "https://www.vendor.example/useragreement.html");
                break;
            case R.id.tv_privacy:
                WebInfoActivity.startActivity(this, "https://www.vendor.example/privacypolicy.html");
            default:
                break;
        }
    }
}
