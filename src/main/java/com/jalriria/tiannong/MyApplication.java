/*
 * Process-wide startup: onCreate initialises utilities, the NIM SDK, the WeChat API and Bugly in
 * that order, then resets the resource configuration to defaults. NIM is given stored credentials
 * so it can log in automatically at start, while its push handler, pinyin, UI kit and chat-room
 * setup run only in the main process. WX_API is static so it can be reached without the
 * Application instance.
 */
package com.jalriria.tiannong;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Environment;
import android.text.TextUtils;

import com.base.BaseApp;
import com.blankj.utilcode.util.Utils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.NIMPushClient;
import com.netease.nimlib.sdk.util.NIMUtil;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalriria.tiannong.ui.im.cache.NimCache;
import com.jalriria.tiannong.ui.im.config.NimSDKOptionConfig;
import com.jalriria.tiannong.ui.im.crash.AppCrashHandler;
import com.jalriria.tiannong.ui.im.event.OnlineStatusContentProvider;
import com.jalriria.tiannong.ui.im.helper.ChatRoomHelper;
import com.jalriria.tiannong.ui.im.manage.NIMInitManager;
import com.jalriria.tiannong.ui.im.mixpush.MixPushMessageHandler;
import com.jalriria.tiannong.ui.im.mixpush.PushContentProvider;
import com.jalriria.tiannong.ui.im.preferences.AuthPreferences;
import com.jalriria.tiannong.ui.im.preferences.UserPreferences;
import com.jalriria.tiannong.ui.im.session.NimLocationProvider;
import com.jalriria.tiannong.ui.im.session.SessionHelper;
import com.jalriria.tiannong.ui.mine.activity.MineAboutMeActivity;

public class MyApplication extends BaseApp {
    public static IWXAPI WX_API;

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        initNIM();
        registerWX();
        initTXBugLy();
        Resources resources = super.getResources();
        // setToDefaults followed by updateConfiguration resets values such as fontScale to 1, so
        // resources are not scaled by the system font-size setting.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private void registerWX() {
        //第三方应用的appId
        WX_API = WXAPIFactory.createWXAPI(sContext, "YOUR_WECHAT_APP_ID", true);
        //将该app注册到微信
        WX_API.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 初始化 云信SDK
     */
    private void initNIM() {
        // getLoginInfo may return null, in which case NIM starts without automatic login and a
        // manual login is needed later.
        NIMClient.init(this, getLoginInfo(), NimSDKOptionConfig.getSDKOptions(this));
        AppCrashHandler.getInstance(this);
        // NIM runs parts of itself in extra processes that also execute onCreate; the UI and push
        // setup below runs only in the main process.
        if (NIMUtil.isMainProcess(this)) {
            // 注册推送内容解析器
            NIMPushClient.registerMixPushMessageHandler(new MixPushMessageHandler());
            // 初始化拼音库
            PinYin.init(this);
            PinYin.validate();
            // 初始化云信UI
            initUIKit();
            // 初始化聊天室
            ChatRoomHelper.init();
            // 设置通知栏开关
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            // 关闭撤回消息通知
            NIMClient.toggleRevokeMessageNotification(false);

            NIMInitManager.getInstance().init(true);
        }
    }

    private void initUIKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());
        // 设置地址位置提供者
        NimUIKit.setLocationProvider(new NimLocationProvider());
        // 会话窗口的定制初始化。
        SessionHelper.init();
        NimUIKit.setCustomPushContentProvider(new PushContentProvider());
        NimUIKit.setOnlineStateContentProvider(new OnlineStatusContentProvider());
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(this).concat("/app");
        return options;
    }

    /**
     * Returns credentials only when both account and token are non-empty; NimCache gets the
     * account lowercased while LoginInfo keeps the stored case.
     */
    private LoginInfo getLoginInfo() {
        String account = AuthPreferences.getUserAccount();
        String token = AuthPreferences.getUserToken();

        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            NimCache.setAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private void initTXBugLy() {
        // 设置是否自动初始化
        Beta.autoInit = true;
        // 设置是否自动检查升级
        Beta.autoCheckUpgrade = true;
        // 设置启动延时检查更新，单位毫秒
        Beta.initDelay = 1 * 1000;
        // 设置大图标
        Beta.largeIconId = R.mipmap.ic_launcher;
        // 设置小图标
        Beta.smallIconId = R.mipmap.ic_launcher;
        // 设置更新界面的默认顶部图片
        Beta.defaultBannerId = R.mipmap.ic_launcher;
        // 设置sd卡的Download为更新资源保存目录
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // 设置自定义升级对话框UI布局
        Beta.upgradeDialogLayoutId = R.layout.view_upgrade;
        // 取消按钮文字置空
        Beta.strUpgradeDialogCancelBtn = "";

        Beta.enableHotfix = false;
        // 只在以下界面显示升级弹窗
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Beta.canShowUpgradeActs.add(MineAboutMeActivity.class);
        // Called last so every Beta field set above is in place when Bugly initialises.
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
}
