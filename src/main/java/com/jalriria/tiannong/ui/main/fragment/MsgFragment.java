/*
 * Hosts two pages in a ViewPager with tabs: the recent chats list and the system notices. An edit
 * button appears only while the notice page is selected. Each tap on it toggles the notice page's
 * edit mode through setEditClick and switches the button's own label between 编辑 and 完成.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.base.fragment.BaseFragment;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.MsgPagerAdapter;
import com.jalriria.tiannong.ui.main.fragment.msg.MsgNoticeFragment;
import com.jalriria.tiannong.ui.main.fragment.msg.MsgRecentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 消息（聊天会话 / 系统通知）
 */
public class MsgFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Index of the notice page; the edit button only acts on that page.
     */
    private static final int PAGE_NOTICE = 1;

    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;

    /**
     * Kept from init so the edit button can reach the notice page directly.
     */
    private MsgNoticeFragment mNoticeFragment;
    /**
     * Whether the notice page shows its delete bar; the button reads "完成" while it does.
     */
    private boolean mIsEdit;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_msg;
    }

    @Override
    protected void init() {
        // The add order fixes the page indexes; the titles follow the same order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MsgRecentFragment());
        fragmentList.add(mNoticeFragment = new MsgNoticeFragment());
        List<String> titleList = new ArrayList<>();
        titleList.add("聊天");
        titleList.add("通知");
        MsgPagerAdapter adapter = new MsgPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
        mViewPager.setAdapter(adapter);
        // A limit equal to the page count means neither page is destroyed while the other is
        // shown, so the notice page keeps its edit state.
        mViewPager.setOffscreenPageLimit(fragmentList.size());
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(this);
        // Sets the starting button state, since onPageSelected does not fire for the page shown
        // first.
        mTvEdit.setVisibility(mViewPager.getCurrentItem() == PAGE_NOTICE ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_edit)
    void editClick() {
        // The label and the notice page flip together once per tap; leaving the notice tab resets
        // neither of them.
        mIsEdit = !mIsEdit;
        mNoticeFragment.setEditClick();
        mTvEdit.setText(mIsEdit ? "完成" : "编辑");
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Switching away hides the button but keeps mIsEdit, so coming back shows the label as it
        // was.
        mTvEdit.setVisibility(position == PAGE_NOTICE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
