/*
 * Pages a fixed list of crop fragments, taking titles from a parallel list. The two lists must be
 * index-aligned, and the title list must be at least as long as the fragment list. Fragments that
 * are paged out are never detached, and clear removes all of them from the fragment manager in one
 * immediate transaction.
 */
package com.jalriria.tiannong.ui.login.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.jalriria.tiannong.ui.login.fragment.CropFragment;

import java.util.List;

public class CropPagerAdapter extends FragmentPagerAdapter {
    private FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private List<CropFragment> fragmentList;
    private List<String> list_Title;

    public CropPagerAdapter(FragmentManager fm, List<CropFragment> fragmentList, List<String> list_Title) {
        super(fm);
        this.mFragmentManager = fm;
        this.fragmentList = fragmentList;
        this.list_Title = list_Title;
    }


    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    /**
     * Finds each fragment by the tag the base pager assigns. The tag is built from the container
     * id and getItemId, which by default returns the position. Fragments that were never added are
     * skipped.
     */
    public void clear(ViewGroup container) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        for (int i = 0; i < fragmentList.size(); i++) {
            final long itemId = getItemId(i);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment fragment = mFragmentManager.findFragmentByTag(name);
            if (fragment != null) {
                mCurTransaction.remove(fragment);
            }
        }
        // Commits synchronously and tolerates saved state, so the fragments are gone when the
        // method returns. Resetting the field makes the next call start a new transaction.
        mCurTransaction.commitNowAllowingStateLoss();
        mCurTransaction = null;

    }

    // Fragments are kept alive instead of being detached when paged out
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Must match the tag format of FragmentPagerAdapter, or the lookups in clear find nothing. For
     * example, container id 5 and item 2 give android:switcher:5:2.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

}
