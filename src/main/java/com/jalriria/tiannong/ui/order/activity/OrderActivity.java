/*
 * Lists the user's orders as a tab bar over a ViewPager, with one OrderFragment for each order
 * status. init picks one of two five-tab sets depending on UIUtil.isSell(), builds the adapter
 * from the fragment and title lists, and opens the tab given by the "type" extra. The search bar
 * acts only as a button that opens OrderSearchActivity.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.base.activity.BaseActivity;
import com.base.util.UIUtil;
import com.base.view.SearchView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.OrderViewPagerAdapter;
import com.jalriria.tiannong.ui.order.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {
    @BindView(R.id.query)
    SearchView mQuery;
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * The title and status lists are parallel: the fragment at index i shows mStatusList's i-th
     * status under mTitleList's i-th title.
     */
    private List<String> mTitleList;
    private List<Integer> mStatusList;
    private List<Fragment> mFragmentList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order;
    }

    @Override
    protected void init() {
        mQuery.setHint("搜索我的订单");

        // Not focusable, so a tap reaches queryClick instead of starting text entry here.
        mQuery.setFocusable(false);
        if (UIUtil.isSell()) {
            initSellData();
        } else {
            initCommonData();
        }
        mViewPager.setAdapter(new OrderViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        // The limit equals the fragment count, five, so every tab stays loaded and keeps its state
        // while switching.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        // "type" is a tab index, not a status. For example, 2 opens "待收货" for buyers and "待发/取货"
        // for sellers, and a missing extra opens the first tab.
        mViewPager.setCurrentItem(getIntent().getIntExtra("type", 0));
        // Runs after the adapter is set, so the tabs take their titles from it.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * 初始化非卖家数据
     */
    private void initCommonData() {
        // In the buyer tabs each index i shows status i+1, from 1 to 5.
        mTitleList = new ArrayList<>();
        mTitleList.add("待支付");
        mTitleList.add("待发/取货");
        mTitleList.add("待收货");
        mTitleList.add("待评价");
        mTitleList.add("已完成");

        mStatusList = new ArrayList<>();
        mStatusList.add(1);
        mStatusList.add(2);
        mStatusList.add(3);
        mStatusList.add(4);
        mStatusList.add(5);

        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mStatusList.size(); i++) {
            mFragmentList.add(OrderFragment.newInstance(mStatusList.get(i)));
        }
    }

    /**
     * 卖家拥有不同的状态栏
     */
    private void initSellData() {
        // The seller tabs use statuses 0, 1, 2, 3 and 5, so status 4 has no tab and the last tab
        // at index 4 shows status 5.
        mTitleList = new ArrayList<>();
        mTitleList.add("待报价");
        mTitleList.add("待处理");
        mTitleList.add("待发/取货");
        mTitleList.add("待收货");
        mTitleList.add("已完成");

        mStatusList = new ArrayList<>();
        mStatusList.add(0);
        mStatusList.add(1);
        mStatusList.add(2);
        mStatusList.add(3);
        mStatusList.add(5);
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mStatusList.size(); i++) {
            mFragmentList.add(OrderFragment.newInstance(mStatusList.get(i)));
        }
    }

    /**
     * 搜索
     */
    @OnClick(R.id.query)
    void queryClick() {
        startActivity(new Intent(this, OrderSearchActivity.class));
    }

    /**
     * The back icon only closes this screen.
     */
    @OnClick(R.id.iv_back)
    void backClick() {
        finish();
    }
}
