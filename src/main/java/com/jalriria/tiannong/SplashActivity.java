/*
 * Launch screen that gates entry on the user agreement. If SPLifeUtils has no recorded acceptance,
 * init shows a non-dismissable UserAgreementPop and stops; otherwise it posts a switch to
 * MainActivity and finishes itself.
 */
package com.jalriria.tiannong;

import android.content.Intent;

import com.base.activity.BaseActivity;
import com.base.util.HandlerUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.ui.main.pop.UserAgreementPop;
import com.jalriria.tiannong.util.SPLifeUtils;

public class SplashActivity extends BaseActivity {

    private UserAgreementPop mUserAgreementPop;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
        if (!SPLifeUtils.getInstance().getUserAgreement()) {
            showUserAgreementPop();
            return;
        }
        // Posting defers the switch until after init returns instead of starting another activity
        // from inside it.
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                startActivity();
            }
        });
    }

    private void startActivity() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing removes the splash from the back stack, so backing out of MainActivity does
        // not return here.
        finish();
    }

    private void showUserAgreementPop() {
        // The popup is created once and reused; outside touches and back presses cannot dismiss
        // it, so the user must answer it to proceed.
        if (mUserAgreementPop == null) {
            mUserAgreementPop = new UserAgreementPop(this);
            mUserAgreementPop.setOutSideDismiss(false);
            mUserAgreementPop.setOutSideTouchable(false);
            mUserAgreementPop.setBackPressEnable(false);
        }
        mUserAgreementPop.showPopupWindow();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }
}
