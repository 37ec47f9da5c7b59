package com.base.view.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar with the tabs' fragments above it. Configure it fluently, then build(). All
 * fragments are added to the bar's own container at once and switched with show/hide, so each
 * keeps its state and gets onHiddenChanged when its tab is left or entered. A tab tap first goes
 * to the OnTabClickListener; true from it consumes the tap and the tab does not change.
 */
public class EasyNavigationBar extends LinearLayout {
    private FrameLayout mContainer;
    private LinearLayout mTabLayout;

    private String[] mTitleItems = {};
    private int[] mNormalIconItems = {};
    private int[] mSelectIconItems = {};
    private int mNormalTextColor;
    private int mSelectTextColor;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentManager mFragmentManager;
    /**
     * Where a centre "add" button would sit (rule) and its bottom margin in dp. This bar builds
     * no centre button, so they change nothing.
     */
    private int mAddLayoutRule;
    private int mAddLayoutBottom;
    private OnTabClickListener mOnTabClickListener;

    private final List<View> mTabViews = new ArrayList<>();
    private int mCurrentPosition = -1;

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_navigation_bar, this, true);
        mContainer = findViewById(R.id.fl_navigation_content);
        mTabLayout = findViewById(R.id.ll_navigation_tab);
        mNormalTextColor = ContextCompat.getColor(context, R.color.ui_text_color_9a);
        mSelectTextColor = ContextCompat.getColor(context, R.color.def_orange);
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        mTitleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        mNormalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        mSelectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        mNormalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        mSelectTextColor = color;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        mFragmentList = fragmentList;
        return this;
    }

    /**
     * The manager that holds the tab fragments, e.g. the host fragment's getChildFragmentManager().
     */
    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar addLayoutRule(int rule) {
        mAddLayoutRule = rule;
        return this;
    }

    public EasyNavigationBar addLayoutBottom(int bottom) {
        mAddLayoutBottom = bottom;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
        return this;
    }

    /**
     * Makes one tab per title and adds the fragments; the first tab is selected.
     */
    public EasyNavigationBar build() {
        mTabLayout.removeAllViews();
        mTabViews.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mTitleItems.length; i++) {
            final int position = i;
            View tab = inflater.inflate(R.layout.view_navigation_tab, mTabLayout, false);
            ((TextView) tab.findViewById(R.id.tv_navigation_tab)).setText(mTitleItems[i]);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTabClickListener != null && mOnTabClickListener.onTabClickEvent(v, position)) {
                        return;
                    }
                    select(position);
                }
            });
            mTabLayout.addView(tab);
            mTabViews.add(tab);
        }

        if (mFragmentManager != null && !mFragmentList.isEmpty()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            for (int i = 0; i < mFragmentList.size(); i++) {
                Fragment fragment = mFragmentList.get(i);
                if (!fragment.isAdded()) {
                    transaction.add(mContainer.getId(), fragment);
                }
                if (i == 0) {
                    transaction.show(fragment);
                } else {
                    transaction.hide(fragment);
                }
            }
            // Allowing state loss: a tab switch can come from an event while the host is stopped.
            transaction.commitAllowingStateLoss();
        }
        mCurrentPosition = 0;
        updateTabs();
        return this;
    }

    /**
     * Switches to the tab (without asking the OnTabClickListener).
     */
    public void selectTab(int position) {
        select(position);
    }

    private void select(int position) {
        if (position < 0 || position >= mTabViews.size() || position == mCurrentPosition) {
            return;
        }
        if (mFragmentManager != null && position < mFragmentList.size()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            if (mCurrentPosition >= 0 && mCurrentPosition < mFragmentList.size()) {
                transaction.hide(mFragmentList.get(mCurrentPosition));
            }
            transaction.show(mFragmentList.get(position));
            transaction.commitAllowingStateLoss();
        }
        mCurrentPosition = position;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < mTabViews.size(); i++) {
            View tab = mTabViews.get(i);
            boolean selected = i == mCurrentPosition;
            tab.setSelected(selected);
            ImageView icon = tab.findViewById(R.id.iv_navigation_tab);
            int[] icons = selected ? mSelectIconItems : mNormalIconItems;
            if (i < icons.length) {
                icon.setImageResource(icons[i]);
            }
            ((TextView) tab.findViewById(R.id.tv_navigation_tab)).setTextColor(selected ? mSelectTextColor : mNormalTextColor);
        }
    }

    /**
     * The red count on a tab's icon; 0 or less hides it, above 99 shows "99+".
     */
    public void setMsgPointCount(int position, int count) {
        if (position < 0 || position >= mTabViews.size()) {
            return;
        }
        TextView point = mTabViews.get(position).findViewById(R.id.tv_navigation_point);
        if (count <= 0) {
            point.setVisibility(GONE);
        } else {
            point.setText(count > 99 ? "99+" : String.valueOf(count));
            point.setVisibility(VISIBLE);
        }
    }

    public interface OnTabClickListener {
        /**
         * @return true to consume the tap: the tab does not change
         */
        boolean onTabClickEvent(View view, int position);
    }
}
