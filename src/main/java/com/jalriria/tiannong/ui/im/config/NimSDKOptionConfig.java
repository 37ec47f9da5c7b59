/*
 * Builds the NIM SDK options. The storage root goes in the app cache directory, and the push
 * config carries several phone vendors' push ids, keys and certificate names, all read from
 * UIValue constants. Each call makes fresh objects, and nothing is kept between calls.
 */
package com.jalriria.tiannong.ui.im.config;

import android.content.Context;

import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.jalriria.tiannong.ui.UIValue;

import java.io.File;

/**
 * 云信SDK配置
 */
public class NimSDKOptionConfig {

    public static SDKOptions getSDKOptions(Context context) {
        SDKOptions options = new SDKOptions();
        // 数据存储目录
        options.sdkStorageRootPath = getAppCacheDir(context);
        // 第三方推送
        options.mixPushConfig = buildMixPushConfig();
        return options;
    }

    /**
     * The external cache directory when there is one, else the internal one.
     */
    public static String getAppCacheDir(Context context) {
        // getExternalCacheDir gives null when shared storage is not available, so the internal
        // cache directory is the fallback.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Huawei and vivo get only a certificate name here. Any MixPushConfig field not set stays at
     * its default.
     */
    private static MixPushConfig buildMixPushConfig() {
        MixPushConfig config = new MixPushConfig();
        // 小米
        config.xmAppId = UIValue.MI_APPId;
        config.xmAppKey = UIValue.MI_APPKey;
        config.xmCertificateName = UIValue.MI_CERTNAME;
        // 华为
        config.hwCertificateName = UIValue.HW_CERTNAME;
        // 魅族
        config.mzAppId = UIValue.MZ_APPId;
        config.mzAppKey = UIValue.MZ_APPKey;
        config.mzCertificateName = UIValue.MZ_CERTNAME;
        // vivo
        config.vivoCertificateName = UIValue.VIVO_CERTIFICATE_NAME;
        // oppo
        config.oppoAppId = UIValue.OPPOAPP_ID;
        config.oppoAppKey = UIValue.OPPO_APP_KEY;
        config.oppoAppSercet = UIValue.OPPO_APP_SECRET;
        config.oppoCertificateName = UIValue.OPPO_CERTIFICATE_NAME;
        return config;
    }
}
