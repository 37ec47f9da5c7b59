/*
 * Shows the user's saved items on two swipeable tabs, products and news, each backed by its own
 * fragment, with one shared "manage" button that acts on whichever tab is visible. init builds the
 * fragment list and the title list in the same order, hands both to the pager adapter, links the
 * tab strip to the pager and registers the activity as the page listener. Each tab keeps its own
 * edit-mode flag. manageClick flips the flag of the current tab and pushes it to that fragment,
 * and onPageSelected only refreshes the button label from the newly shown tab's flag.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.base.activity.BaseActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.adapter.OrderViewPagerAdapter;
import com.jalriria.tiannong.ui.mine.fragment.MineCollectGoodFragment;
import com.jalriria.tiannong.ui.mine.fragment.MineCollectNewFragment;

import java.util.ArrayList;
import java.util.List;

/**  我的收藏
  */
public class MineCollectActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_manage)
    TextView mTvManage;

    private MineCollectGoodFragment mGoodFragment;
    private MineCollectNewFragment mNewFragment;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    /**
     * Edit-mode flags, one per tab. They are kept separate so that switching tabs leaves the other
     * tab's mode alone. Both start false, which shows the "管理" label.
     */
    private boolean mIsShowGood, mIsShowNew;
    /**
     * Index of the visible page. It changes only in onPageSelected and starts at 0, which is the
     * pager's first page.
     */
    private int mCurrentPosition;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void init() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mGoodFragment = new MineCollectGoodFragment());
        mFragmentList.add(mNewFragment = new MineCollectNewFragment());
        mTitleList = new ArrayList<>();
        mTitleList.add("产品");
        mTitleList.add("资讯");
        OrderViewPagerAdapter adapter = new OrderViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mViewPager.setAdapter(adapter);
        // Setting the limit to the page count (2) keeps both fragments retained instead of
        // destroying the one off screen.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
    }

    @OnClick(R.id.tv_manage)
    void manageClick(){
        // Position 0 is the goods fragment and 1 is the news fragment, following the add order in
        // init. For example, tapping while on tab 1 toggles only mIsShowNew and mNewFragment.
        switch (mCurrentPosition){
            case 0:
                mIsShowGood = !mIsShowGood;
                mGoodFragment.setShowCheck(mIsShowGood);
                mTvManage.setText(mIsShowGood ? "完成" : "管理");
                break;
            case 1:
                mIsShowNew = !mIsShowNew;
                mNewFragment.setShowCheck(mIsShowNew);
                mTvManage.setText(mIsShowNew ? "完成" : "管理");
                break;
            default:
        }
    }

    @OnClick(R.id.iv_back)
    void backClick(){
       finish();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting a page only updates the label. Each fragment keeps the check state it was last
        // given.
        mCurrentPosition = position;
        switch (mCurrentPosition){
            case 0:
                mTvManage.setText(mIsShowGood ? "完成" : "管理");
                break;
            case 1:
                mTvManage.setText(mIsShowNew ? "完成" : "管理");
                break;
            default:
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
