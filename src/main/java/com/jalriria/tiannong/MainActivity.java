/*
 * Hosts the app's single MainFragment and routes notification intents to detail screens. init
 * reads the launch intent through startOrderDetail, registers for EventBus, triggers an upgrade
 * check, installs a fresh MainFragment and subscribes a NIM online-status observer; onDestroy
 * undoes both registrations. Login, logout and kick-out each end in a rebuilt MainFragment so its
 * tabs match the new session, and the kick-out dialog relaunches this activity with a boolean
 * "type" extra that onNewIntent checks. Back-key presses are handed to MainFragment.onKeyDown,
 * which handles hiding the keyboard layout and the double-press exit.
 */
package com.jalriria.tiannong;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.base.activity.BaseActivity;
import com.base.bean.EventBean;
import com.base.dialog.DialogBuilder;
import com.base.util.AppManager;
import com.base.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.tencent.bugly.beta.Beta;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.client.activity.ClientUncheckDetailActivity;
import com.jalriria.tiannong.ui.mine.activity.MineDepositDetailActivity;
import com.jalriria.tiannong.ui.mine.activity.MineEditInfoActivity;
import com.jalriria.tiannong.ui.order.activity.OrderDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    private MainFragment mMainFragment;
    private String mOrderId;
    private Observer<StatusCode> mOnlineStatusObserver;

    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void init() {
        // Runs before the fragment is installed, so at cold start a notification's target screen
        // opens on top of this activity.
        startOrderDetail(getIntent());
        EventBus.getDefault().register(this);
        //检查更新
        Beta.checkUpgrade(false, false);
        mMainFragment = new MainFragment();
        //添加界面
        replaceFragment(mMainFragment);
        /**
         * 监听在线状态
         */
        mOnlineStatusObserver = new Observer<StatusCode>() {

            @Override
            public void onEvent(StatusCode statusCode) {
                // Order matters here: showDialog checks SPUtils login state, so it is called while
                // that state is still intact, before clearAll and the NIM logout.
                if (statusCode.wontAutoLogin()) {
                    // 无法自动登录时提示用户并退出登录
                    showDialog();
                    SPUtils.getInstance().clearAll();
                    NIMClient.getService(AuthService.class).logout();
                }
            }
        };
        // Passing true registers the observer; onDestroy passes false with this same instance to
        // unregister it, which is why it is kept in a field.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatusObserver, true);
    }

    /**
     * The dialog is attached to whatever activity AppManager reports as current, not necessarily
     * this one, so the notice appears over any screen; nothing is shown when not logged in or when
     * no activity is current.
     */
    private void showDialog() {
        if (!SPUtils.getInstance().isLogin()) {
            return;
        }
        Activity currentActivity = AppManager.getAppManager().currentActivity();
        if (currentActivity == null) {
            return;
        }
        DialogBuilder.create(currentActivity).setDialogType(true)
                .setMessage("您的帐号在其他端登录，您已被踢出下线，请注意帐号信息安全")
                .setPositiveButton("我知道了", (dialog, which) -> {
                    dialog.dismiss();
                    // The true "type" extra is what onNewIntent reads to rebuild MainFragment for
                    // the logged-out session.
                    currentActivity.startActivity(new Intent(currentActivity, MainActivity.class).putExtra("type", true));
                }, getResources().getColor(R.color.def_orange)).build().show();
    }

    /**
     * Maps the notification "type" string to a screen. Example: type "Notice_Category6" with id
     * "42" gives category 1 and opens ClientUncheckDetailActivity with id "42"; any other non-null
     * type with a non-empty id falls to the default and opens OrderDetailActivity. A null or empty
     * id, or a null type, opens nothing.
     */
    private void startOrderDetail(Intent intent) {
        if (intent == null) {
            return;
        }
        mOrderId = intent.getStringExtra("id");
        if (TextUtils.isEmpty(mOrderId)) {
            return;
        }
        String noticeCategory = intent.getStringExtra("type");
        if (noticeCategory == null) {
            return;
        }
        // -1 is the "no match" value, which the second switch sends to the default branch.
        int category = -1;
        switch (noticeCategory) {
            case "Notice_Category5":
                category = 0;
                break;
            case "Notice_Category6":
                category = 1;
                break;
            case "Notice_Category12":
                category = 2;
                break;
        }
        switch (category) {
            case 0:
                startActivity(new Intent(this, MineDepositDetailActivity.class));
                break;
            case 1:
                startActivity(new Intent(this, ClientUncheckDetailActivity.class).putExtra("id", mOrderId));
                break;
            case 2:
                // This branch passes the id under the "type" key, not "id".
                startActivity(new Intent(this, MineEditInfoActivity.class).putExtra("type", mOrderId));
                break;
            default:
                startActivity(new Intent(this, OrderDetailActivity.class).putExtra("id", mOrderId));
        }
    }


    /**
     * Rebuilding on login or logout gives a new tab set, so login-gated tabs and per-user content
     * are recreated for the current session.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventMsgBean eventMsgBean) {
        int msg = eventMsgBean.msg;
        if (msg == EventMsgBean.LOGIN_SUCCESS || msg == EventMsgBean.LOGOUT_SUCCESS) {
            mMainFragment = new MainFragment();
            replaceFragment(mMainFragment);
        }
    }

    /**
     * Unlike the EventMsgBean handler, msg 1 also passes this activity to
     * AppManager.finishClassOtherActivity before the fragment is rebuilt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventBean eventBean) {
        if (eventBean.msg == 1) {
            AppManager.getAppManager().finishClassOtherActivity(this);
            mMainFragment = new MainFragment();
            replaceFragment(mMainFragment);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getBooleanExtra returns false when the extra is absent or is not a boolean, so a
        // notification intent whose "type" is a string does not trigger a rebuild.
        Boolean type = intent.getBooleanExtra("type", false);
        if (type) {
            mMainFragment = new MainFragment();
            replaceFragment(mMainFragment);
        }
        mOrderId = intent.getStringExtra("id");
        startOrderDetail(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .init();
    }


    @Override
    public void onBackPressed() {
        // Pops the back stack instead of finishing; a first back press is normally consumed in
        // onKeyDown before this is reached.
        popBackStack();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mOnlineStatusObserver != null) {
            NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(mOnlineStatusObserver, false);
        }
        super.onDestroy();
    }

    /**
     * 系统返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the initial press is intercepted; auto-repeat events from holding the key go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 执行双击退出应用
            mMainFragment.onKeyDown();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
