/*
 * Hosts either the goods list fragment or the goods search fragment, chosen by the "type" extra,
 * and routes back presses to popBackStack. The static launchers put type, name and the
 * fromClassify flag into the intent, but init reads only type and the flag. setGoodsListRefresh
 * shows a list for an id, building the list fragment on first use and otherwise updating its
 * keyword.
 */
package com.jalriria.tiannong.ui.goods.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.base.activity.BaseActivity;
import com.jalriria.tiannong.ui.goods.fragment.GoodsListFragment;
import com.jalriria.tiannong.ui.goods.fragment.GoodsSearchFragment;

public class GoodsListActivity extends BaseActivity {

    /**
     * These are the values of the "type" extra; a missing extra defaults to GOODS_ACTIVITY, and
     * any other value starts no fragment.
     */
    public static final int GOODS_ACTIVITY = 0;
    public static final int SEARCH_ACTIVITY = 1;

    private GoodsListFragment mGoodsFragment;

    @Override
    protected int getContentViewLayoutID() {
        // Returns 0 rather than a layout resource id.
        return 0;
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra("type", GOODS_ACTIVITY);
        switch (type) {
            case GOODS_ACTIVITY:
                mGoodsFragment = new GoodsListFragment();
                startFragment(mGoodsFragment);
                break;
            case SEARCH_ACTIVITY:
                // Search opens with an empty keyword; fromClassify comes from the "boolean" extra
                // and is false when absent.
                boolean fromClassify = getIntent().getBooleanExtra("boolean", false);
                startFragment(GoodsSearchFragment.newInstance(fromClassify, ""));
                break;
        }
    }


    public void setGoodsListRefresh(String id) {
        // On the search path mGoodsFragment is still null, so the first call creates and starts a
        // list fragment for id; later calls reuse it through setKeyword.
        if (mGoodsFragment == null) {
            mGoodsFragment = GoodsListFragment.newInstance(id);
            startFragment(mGoodsFragment);
        } else {
            mGoodsFragment.setKeyword(id);
        }

    }


    @Override
    public void onBackPressed() {
        popBackStack();
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back-key release is consumed after the back stack is popped, so the base onKeyUp is
        // not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            popBackStack();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }


    public static void startActivity(Activity activity, String keyword) {
        startActivity(activity, GOODS_ACTIVITY, keyword, false);
    }

    /**
     * This launcher opens search with fromClassify true and an empty name, while the keyword
     * launcher opens the list with false.
     */
    public static void startActivity(Activity activity) {
        startActivity(activity, SEARCH_ACTIVITY, "", true);
    }


    public static void startActivity(Activity activity, int type, String name, boolean fromClassify) {
        Intent intent = new Intent(activity, GoodsListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        intent.putExtra("boolean", fromClassify);
        activity.startActivity(intent);
    }

}
