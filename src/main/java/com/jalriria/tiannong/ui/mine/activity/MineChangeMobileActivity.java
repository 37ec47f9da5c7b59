/*
 * Hosts the change-mobile flow as fragments, starting with MineChangeMobileFirstFragment. Back
 * presses go to popBackStack instead of the default handling.
 */
package com.jalriria.tiannong.ui.mine.activity;

import com.base.activity.BaseActivity;
import com.jalriria.tiannong.ui.mine.fragment.MineChangeMobileFirstFragment;

/**
 * 更换手机号
 */
public class MineChangeMobileActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected int getFragmentContentId() {
        return super.getFragmentContentId();
    }

    @Override
    protected void init() {
        startFragment(new MineChangeMobileFirstFragment());
    }

    @Override
    public void onBackPressed() {
        // Back goes to popBackStack rather than calling super.onBackPressed.
        popBackStack();
    }
}
