/*
 * Shows a department's orders on three tabs (daily, monthly, yearly), each one a
 * MineDepartmentDetailFragment created with its tab index. The title comes from the "name" intent
 * extra, or the default heading when that extra is absent or empty. The "type" extra chooses which
 * tab opens first. All three fragments are kept alive while paging.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.base.activity.BaseActivity;
import com.base.view.TitleView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.OrderViewPagerAdapter;
import com.jalriria.tiannong.ui.mine.fragment.MineDepartmentDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**  部门详情
 */
public class MineDepartmentDetailActivity extends BaseActivity{

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.titleView)
    TitleView mTitleView;

    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private int mPosition;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_department_detail;
    }

    @Override
    protected void init() {
        String name = getIntent().getStringExtra("name");
        mTitleView.setMiddleText(TextUtils.isEmpty(name) ? "部门详情" : name);
        // Defaults to 0, the daily tab. For example, type 2 opens the yearly tab. The value is not
        // checked here.
        mPosition = getIntent().getIntExtra("type", 0);
        mTitleList = new ArrayList<>();
        mTitleList.add("日订单");
        mTitleList.add("月订单");
        mTitleList.add("年度订单");
        mFragmentList = new ArrayList<>();
        // The argument passed to each fragment matches its position in mTitleList.
        mFragmentList.add(MineDepartmentDetailFragment.newInstance(0));
        mFragmentList.add(MineDepartmentDetailFragment.newInstance(1));
        mFragmentList.add(MineDepartmentDetailFragment.newInstance(2));
        OrderViewPagerAdapter adapter = new OrderViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mTabLayout.setupWithViewPager(mViewPager);
        // Called after setupWithViewPager, so the tab strip highlights the preselected tab.
        mViewPager.setCurrentItem(mPosition);
    }
}
