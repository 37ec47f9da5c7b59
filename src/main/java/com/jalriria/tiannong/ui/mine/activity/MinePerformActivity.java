/*
 * Shows 销售业绩 as three fragment pages under tabs: init builds the fragment list and a title list of
 * the same order, hands both to an OrderViewPagerAdapter on the pager, and then links the tab
 * strip to the pager so the tab labels come from the adapter's titles.
 */
package com.jalriria.tiannong.ui.mine.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.base.activity.BaseLoadActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.OrderViewPagerAdapter;
import com.jalriria.tiannong.ui.mine.contract.MinePerformContract;
import com.jalriria.tiannong.ui.mine.fragment.MineDepartmentFragment;
import com.jalriria.tiannong.ui.mine.fragment.MineSellCustomFragment;
import com.jalriria.tiannong.ui.mine.fragment.MineSellStateFragment;
import com.jalriria.tiannong.ui.mine.presenter.MinePerformPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售业绩: 销售状态, 销售客户 and 我的机构 as tabs.
 */
public class MinePerformActivity extends BaseLoadActivity<MinePerformPresenter> implements MinePerformContract.View {

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected MinePerformPresenter createPresenter() {
        return new MinePerformPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_perform;
    }

    @Override
    protected void init() {
        // The titles follow the add order of the fragments.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MineSellStateFragment());
        fragmentList.add(new MineSellCustomFragment());
        fragmentList.add(new MineDepartmentFragment());
        List<String> titleList = new ArrayList<>();
        // Index 0 pairs with MineSellStateFragment, 1 with MineSellCustomFragment and 2 with
        // MineDepartmentFragment.
        titleList.add("销售状态");
        titleList.add("销售客户");
        titleList.add("我的机构");
        OrderViewPagerAdapter adapter = new OrderViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleList);
        // The adapter is set before setupWithViewPager so the tab layout can read its pages and
        // titles.
        mViewPager.setAdapter(adapter);
        // Keeps every page attached while swiping, so no page reloads on return.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
