/*
 * Pages a fixed list of fragments with matching titles, indexing both lists by position, so they
 * must be the same length. destroyItem is emptied, so fragments that leave the offscreen range
 * stay attached to the manager. clear later removes every page's fragment by rebuilding the tag
 * the base adapter uses. It needs the same container that the pager was attached to.
 */
package com.jalriria.tiannong.ui.main.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class MsgPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> list_Title;
    /**
     * Holds a transaction only for the length of one clear call; it is null between calls.
     */
    private FragmentTransaction mCurTransaction;
    private FragmentManager mFragmentManager;

    public MsgPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> list_Title) {
        super(fm);
        // The manager is stored because clear needs it to look up fragments and begin a
        // transaction.
        mFragmentManager = fm;
        this.fragmentList = fragmentList;
        this.list_Title = list_Title;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by position, so list_Title needs at least as many entries as
        // fragmentList.
        return list_Title.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * The empty body skips the base class's detaching, keeping each created page alive when it
     * scrolls out of range.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 移除已缓存的fragment
     */
    public void clear(ViewGroup container) {
        // A transaction is started only if one is not already held.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        for (int i = 0; i < fragmentList.size(); i++) {
            // The id must match the one the base adapter used when it tagged the fragment, or
            // findFragmentByTag returns null and the fragment is left in place.
            final long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);

            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            // A page that was never created has no tagged fragment and is skipped.
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }

        // The removal runs at once, even after state has been saved, so the pager can add new
        // fragments straight after this returns.
        mCurTransaction.commitNowAllowingStateLoss();
        // Reset so the next clear begins with a new transaction rather than reusing one that has
        // been committed.
        mCurTransaction = null;
    }

    /**
     * 与FragmentPagerAdapter添加fragment时使用的tag格式一致
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
