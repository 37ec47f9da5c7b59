/*
 * Stand-in for PagerSlidingTabStrip (longsh, com.longsh.longshlibrary), which no registry serves: a
 * small stand-in written for this project, holding only what the app uses.
 */
package com.longsh.longshlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrollable row of tabs, one per page of a ViewPager, titled with the adapter's page titles.
 * Tapping a tab shows its page; the current tab gets the selected text colour and an indicator bar
 * under it that follows the pager while it scrolls; a thin underline runs under the whole row.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Builds one TextView tab per page of the pager's adapter when setViewPager is called and
     * keeps it in step with the pager through one page listener. That listener records the page
     * position and scroll fraction, scrolls the strip to follow, and redraws; on a page selection
     * it restyles the tabs. onDraw uses the stored position and fraction to blend the indicator's
     * edges between the current tab and the next one, then draws the underline across the whole
     * row. Tabs are built only inside setViewPager, so the adapter must be on the pager first. The
     * style setters redraw, and those that affect tabs restyle every tab for the pager's current
     * page.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mRectPaint = new Paint();
    private ViewPager mPager;
    private int mCurrentPosition;
    private float mCurrentPositionOffset;

    private int mIndicatorColor = 0xFF666666;
    private int mUnderlineColor = 0x1A000000;
    private float mIndicatorHeight;
    private float mUnderlineHeight;
    private boolean mIndicatorInFollowerTv;
    private boolean mShouldExpand;
    private int mTabPadding;
    private int mTabTextSize;
    private int mTabTextColor = 0xFF666666;
    private int mSelectedTabTextColor = 0xFF666666;
    private int mTabBackgroundResId;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentPositionOffset = positionOffset;
            View tab = mTabsContainer.getChildAt(position);
            if (tab != null) scrollToChild(position, (int) (positionOffset * tab.getWidth()));
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            updateTabStyles(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorHeight = dp(8);
        mUnderlineHeight = dp(2);
        mTabPadding = (int) dp(24);
        mTabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        mRectPaint.setAntiAlias(true);
        mRectPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds the tabs from the pager's adapter (set the adapter first) and follows the pager.
     */
    public void setViewPager(ViewPager pager) {
        if (mPager != null) mPager.removeOnPageChangeListener(mPageListener);
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        populateTabs();
    }

    private void populateTabs() {
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setFocusable(true);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab);
        }
        mCurrentPosition = mPager.getCurrentItem();
        mCurrentPositionOffset = 0;
        updateTabStyles(mCurrentPosition);
    }

    private void updateTabStyles(int selected) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setLayoutParams(mShouldExpand
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setPadding(mTabPadding, 0, mTabPadding, 0);
            tab.setBackgroundResource(mTabBackgroundResId);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            tab.setTextColor(i == selected ? mSelectedTabTextColor : mTabTextColor);
            tab.setSelected(i == selected);
        }
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab == null) return;
        int newScrollX = tab.getLeft() + offset;
        if (position > 0 || offset > 0) newScrollX -= mTabPadding * 2;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || mTabsContainer.getChildCount() == 0) return;
        int height = getHeight();

        View current = mTabsContainer.getChildAt(mCurrentPosition);
        if (current != null) {
            float left = indicatorLeft(current);
            float right = indicatorRight(current);
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            if (mCurrentPositionOffset > 0f && next != null) {
                left = mCurrentPositionOffset * indicatorLeft(next) + (1f - mCurrentPositionOffset) * left;
                right = mCurrentPositionOffset * indicatorRight(next) + (1f - mCurrentPositionOffset) * right;
            }
            mRectPaint.setColor(mIndicatorColor);
            canvas.drawRect(left, height - mIndicatorHeight, right, height, mRectPaint);
        }

        mRectPaint.setColor(mUnderlineColor);
        canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);
    }

    /**
     * The indicator spans the whole tab, or only its text when it follows the text.
     */
    private float indicatorLeft(View tab) {
        return mIndicatorInFollowerTv ? tab.getLeft() + (tab.getWidth() - textWidth(tab)) / 2f : tab.getLeft();
    }

    private float indicatorRight(View tab) {
        return mIndicatorInFollowerTv ? tab.getRight() - (tab.getWidth() - textWidth(tab)) / 2f : tab.getRight();
    }

    private float textWidth(View tab) {
        TextView tv = (TextView) tab;
        return Math.min(tab.getWidth(), tv.getPaint().measureText(tv.getText().toString()));
    }

    public void setIndicatorColorResource(int resId) {
        mIndicatorColor = ContextCompat.getColor(getContext(), resId);
        invalidate();
    }

    /**
     * In pixels.
     */
    public void setIndicatorHeight(float indicatorLineHeightPx) {
        mIndicatorHeight = indicatorLineHeightPx;
        invalidate();
    }

    /**
     * True: the indicator is as wide as the tab's text instead of the whole tab.
     */
    public void setIndicatorinFollowerTv(boolean indicatorinFollowerTv) {
        mIndicatorInFollowerTv = indicatorinFollowerTv;
        invalidate();
    }

    /**
     * Message badges on the tabs; this stand-in has none, which is what false asks for.
     */
    public void setMsgToastPager(boolean msgToastPager) {
    }

    /**
     * In pixels.
     */
    public void setUnderlineHeight(float underlineHeightPx) {
        mUnderlineHeight = underlineHeightPx;
        invalidate();
    }

    /**
     * In pixels.
     */
    public void setTextSize(int textSizePx) {
        mTabTextSize = textSizePx;
        updateTabStyles(mPager == null ? 0 : mPager.getCurrentItem());
    }

    public void setTextColorResource(int resId) {
        mTabTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles(mPager == null ? 0 : mPager.getCurrentItem());
    }

    public void setSelectedTextColorResource(int resId) {
        mSelectedTabTextColor = ContextCompat.getColor(getContext(), resId);
        updateTabStyles(mPager == null ? 0 : mPager.getCurrentItem());
    }

    /**
     * Background drawable of every tab; 0 for none.
     */
    public void setTabBackground(int resId) {
        mTabBackgroundResId = resId;
        updateTabStyles(mPager == null ? 0 : mPager.getCurrentItem());
    }

    /**
     * True: the tabs share the row's width equally; false: each is as wide as its title.
     */
    public void setShouldExpand(boolean shouldExpand) {
        mShouldExpand = shouldExpand;
        updateTabStyles(mPager == null ? 0 : mPager.getCurrentItem());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
