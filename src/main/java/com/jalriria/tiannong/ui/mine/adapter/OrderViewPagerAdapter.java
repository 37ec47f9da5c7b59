package com.jalriria.tiannong.ui.mine.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalriria.tiannong.ui.main.adapter.MsgPagerAdapter;

import java.util.List;

/**
 * Pager of titled fragment pages; the same adapter as MsgPagerAdapter under the name the order,
 * collect and info screens use.
 */
public class OrderViewPagerAdapter extends MsgPagerAdapter {

    public OrderViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> list_Title) {
        super(fm, fragmentList, list_Title);
    }
}
