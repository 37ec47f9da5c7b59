/*
 * Hosts MineInfoFragment as the screen's only content. The layout id and fragment container defer
 * to the base class, and back calls only popBackStack, not the default activity handling.
 */
package com.jalriria.tiannong.ui.mine.activity;

import com.base.activity.BaseActivity;
import com.jalriria.tiannong.ui.mine.fragment.MineInfoFragment;

public class MineInfoActivity extends BaseActivity {
    @Override
    protected int getContentViewLayoutID() {
        return 0;
    }

    @Override
    protected void init() {
        startFragment(new MineInfoFragment());
    }

    @Override
    protected int getFragmentContentId() {
        return super.getFragmentContentId();
    }

    @Override
    public void onBackPressed() {
        popBackStack();
    }
}
