/*
 * Settings screen that shows the app's cache size and version name, clears the cache after a
 * confirmation, and calls Beta.checkUpgrade when the update row is tapped. The cache label is read
 * on start and read again after clearing, so it shows the size left after clearAllCache.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseActivity;
import com.base.dialog.DialogBuilder;
import com.base.util.PackageUtils;
import com.tencent.bugly.beta.Beta;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.util.CacheUtil;

/**
 * 设置
 */
public class MineSettingActivity extends BaseActivity {

    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_versions)
    TextView mTvVersions;

    /**
     * Built on the first cache tap and reused for later taps.
     */
    private DialogBuilder mDialogClear;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_setting;
    }

    @Override
    protected void init() {
        // Both labels share one try block, so an exception while sizing the cache also skips
        // setting the version label.
        try {
            mTvCache.setText(CacheUtil.getTotalCacheSize(this));
            mTvVersions.setText(PackageUtils.getVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_cache)
    void cacheClicked() {
        clearDialog();
    }

    private void clearDialog() {
        // The confirm button clears the cache, recomputes the size label and then dismisses; the
        // cancel button has no listener.
        if (mDialogClear == null) {
            mDialogClear = DialogBuilder.create(this)
                    .setDialogType(false)
                    .setMessage("确定清除缓存吗？")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CacheUtil.clearAllCache(MineSettingActivity.this);
                            // A failure while sizing after the clear is only logged, and the
                            // dialog still dismisses.
                            try {
                                mTvCache.setText(CacheUtil.getTotalCacheSize(MineSettingActivity.this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            dialog.dismiss();
                        }
                    }).build();
        }
        mDialogClear.show();
    }

    @OnClick(R.id.ll_update)
    void updateClicked() {
        Beta.checkUpgrade();
    }

}
