/*
 * Builds the bottom-tab shell of the main screen. init chooses between a buyer tab set (home,
 * messages, cart, mine) and a sell tab set (cart replaced by place-order) from UIUtil.isSell and
 * hands titles, icons and fragments to EasyNavigationBar. Tab clicks other than the first send a
 * logged-out user to LoginActivity. onResume shows the NIM unread total on tab 1, a
 * START_SHOP_CART event selects tab 2, and MainActivity forwards back presses to onKeyDown, which
 * first hides the keyboard layout and otherwise needs two presses within two seconds to exit.
 */
package com.jalriria.tiannong;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.base.fragment.BaseFragment;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.base.view.navigation.EasyNavigationBar;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.main.fragment.HomeFragment;
import com.jalriria.tiannong.ui.main.fragment.MineFragment;
import com.jalriria.tiannong.ui.main.fragment.MsgFragment;
import com.jalriria.tiannong.ui.main.fragment.OrderPlaceFragment;
import com.jalriria.tiannong.ui.main.fragment.ShopCartFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements EasyNavigationBar.OnTabClickListener {
    @BindView(R.id.navigationBar)
    EasyNavigationBar mNavigationBar;
    @BindView(R.id.ll_keyboard)
    LinearLayout mLlKeyboard;
    /**
     * Titles, normal icons, selected icons and the fragment list are parallel: index i of each
     * describes tab i, so all four must keep the same length and order.
     */
    private String[] mTabText = {"首页", "消息", "购物车", "我的"};

    private int mNormalIcon[] = {
            R.drawable.ic_home_un,
            R.drawable.ic_msg_un,
            R.drawable.ic_shop_car_un,
            R.drawable.ic_mine_un
    };

    private int mSelectIcon[] = {
            R.drawable.ic_home_on,
            R.drawable.ic_msg_on,
            R.drawable.ic_shop_car_on,
            R.drawable.ic_mine_on
    };

    private List<Fragment> mFragment = new ArrayList();

    private String[] mSellTabText = {"首页", "消息", "代下单", "我的"};

    private int mSellNormalIcon[] = {
            R.drawable.ic_home_un,
            R.drawable.ic_msg_un,
            R.drawable.ic_order_un,
            R.drawable.ic_mine_un
    };

    private int mSellSelectIcon[] = {
            R.drawable.ic_home_on,
            R.drawable.ic_msg_on,
            R.drawable.ic_order_on,
            R.drawable.ic_mine_on
    };

    private List<Fragment> mSellFragment = new ArrayList();


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        if (!UIUtil.isSell()) {
            mFragment.add(new HomeFragment());
            mFragment.add(new MsgFragment());
            mFragment.add(new ShopCartFragment());
            mFragment.add(new MineFragment());
            // The tab fragments are nested inside this fragment through the child manager, so they
            // are discarded with it when MainActivity replaces it.
            mNavigationBar.titleItems(mTabText)
                    .normalIconItems(mNormalIcon)
                    .normalTextColor(UIUtil.getColor(R.color.ui_text_color_9a))
                    .selectIconItems(mSelectIcon)
                    .selectTextColor(UIUtil.getColor(R.color.def_orange))
                    .fragmentList(mFragment)
                    .fragmentManager(getChildFragmentManager())
                    .addLayoutRule(1)
                    .addLayoutBottom(100)
                    .onTabClickListener(this)
                    .build();
        } else {
            mSellFragment.add(new HomeFragment());
            mSellFragment.add(new MsgFragment());
            mSellFragment.add(new OrderPlaceFragment());
            mSellFragment.add(new MineFragment());
            mNavigationBar.titleItems(mSellTabText)
                    .normalIconItems(mSellNormalIcon)
                    .normalTextColor(UIUtil.getColor(R.color.ui_text_color_9a))
                    .selectIconItems(mSellSelectIcon)
                    .selectTextColor(UIUtil.getColor(R.color.def_orange))
                    .fragmentList(mSellFragment)
                    .fragmentManager(getChildFragmentManager())
                    .addLayoutRule(1)
                    .addLayoutBottom(100)
                    .onTabClickListener(this)
                    .build();
        }
    }

    @Override
    public boolean onTabClickEvent(View view, int position) {
        // Returning true consumes the click so the tab does not switch; tab 0 stays reachable
        // without login.
        if (position != 0 && !SPUtils.getInstance().isLogin()) {
            startActivity(new Intent(mActivity, LoginActivity.class));
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventMsgBean eventMsgBean) {
        if (eventMsgBean.msg == EventMsgBean.START_SHOP_CART) {
            // Index 2 is the cart in the buyer set but the place-order tab in the sell set.
            mNavigationBar.selectTab(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (SPUtils.getInstance().isLogin()) {
            // 获取全部会话未读数
            int total = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            // Index 1 is the messages tab in both sets; the count covers all sessions and is
            // refreshed only when this fragment resumes.
            mNavigationBar.setMsgPointCount(1, total);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Time of the last back press that showed the exit hint; it starts at 0, so the first press
     * always shows the hint.
     */
    private long mExitTime;

    public void onKeyDown() {
        if (isShow()) {
            hideKeyboard();
        } else {
            exit();
        }
    }

    public void exit() {
        // Example: a press at t=10000 exceeds 2000 past 0, so the hint shows and mExitTime becomes
        // 10000; a press at 11500 (1500 later) finishes the activity, while one at 12500 shows the
        // hint again and restarts the window.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            showErrorInfo("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            mActivity.finish();
        }
    }

    /**
     * "Keyboard" here is the ll_keyboard layout's visibility, not the system input method.
     */
    public boolean isShow() {
        return mLlKeyboard.getVisibility() == View.VISIBLE;
    }

    public void hideKeyboard() {
        if (mLlKeyboard.getVisibility() == View.VISIBLE) {
            mLlKeyboard.setVisibility(View.GONE);
        }
    }
}
