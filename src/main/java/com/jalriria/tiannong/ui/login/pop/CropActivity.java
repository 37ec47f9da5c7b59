/*
 * Shows crops grouped by category in tabs and returns the chosen crops to the calling screen. init
 * reads earlier choices from the "bean" extra and asks the presenter for the category list. The
 * presenter then calls initCrop, which pre-checks items whose id matches an earlier choice and
 * builds one CropFragment and one tab title per category. OK collects getCropList from every
 * fragment into one list and returns it under the same "bean" key with RESULT_OK. Close and back
 * just finish without setting a result here.
 */
package com.jalriria.tiannong.ui.login.pop;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.longsh.longshlibrary.PagerSlidingTabStrip;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.adapter.CropPagerAdapter;
import com.jalriria.tiannong.ui.login.bean.CropChildListBean;
import com.jalriria.tiannong.ui.login.bean.CropListBean;
import com.jalriria.tiannong.ui.login.contract.CropContract;
import com.jalriria.tiannong.ui.login.fragment.CropFragment;
import com.jalriria.tiannong.ui.login.presenter.CropPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends BaseLoadActivity<CropPresenter> implements CropContract.View {

    /**
     * Created in initCrop, so it stays null until the presenter delivers the categories; okClicked
     * checks for that.
     */
    private List<CropFragment> mFragments;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @BindView(R.id.fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private List<String> mTitles;
    private List<CropChildListBean> mListCrop;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void init() {
        // The extra may be absent, leaving mListCrop null, which initCrop allows for by skipping
        // the pre-check.
        mListCrop = (List<CropChildListBean>) getIntent().getSerializableExtra("bean");
        mPresenter.getCrop();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_crop;

    }

    @Override
    protected CropPresenter createPresenter() {
        return new CropPresenter();
    }

    @Override
    public void initCrop(List<CropListBean> list) {
        mTitles = new ArrayList<>();
        mFragments = new ArrayList<>();
        for (CropListBean bean : list) {
            // Each earlier choice is compared by id against every item of this category. For
            // example, with earlier ids {3} and items with ids 1 and 3, only the item with id 3
            // gets isChecked. chooseBean.id must not be null, since equals is called on it.
            if (mListCrop != null) {
                for (CropChildListBean chooseBean : mListCrop) {
                    for (CropChildListBean item : bean.items) {
                        if (chooseBean.id.equals(item.id)) {
                            item.isChecked = true;
                        }
                    }
                }
            }
            // Titles and fragments are appended in the same order, so tab i labels fragment i.
            mTitles.add(bean.category);
            mFragments.add(CropFragment.newInstance(bean.items));
        }

        CropPagerAdapter adapter = new CropPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        // Setting the limit to the page count keeps every fragment alive when scrolled away, and
        // okClicked queries each of them.
        mViewPager.setOffscreenPageLimit(mFragments.size());

        mTabs.setViewPager(mViewPager);
        setTabsValue();

    }

    /**
     * 对PagerSlidingTabStrip的各项属性进行赋值。
     */
    private void setTabsValue() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        // 设置Tab Indicator的高度
        mTabs.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, dm));

        // 设置Tab Indicator的颜色
        mTabs.setIndicatorColorResource(R.color.def_orange);

        mTabs.setIndicatorinFollowerTv(true);

        mTabs.setMsgToastPager(false);
        // 设置Tab标题文字的大小
        int tabTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm);
        mTabs.setTextSize(tabTextSize);
        mTabs.setTextColorResource(R.color.ui_text_color_black);

        mTabs.setSelectedTextColorResource(R.color.def_orange);

        // 设置Tab底部线的高度
        mTabs.setUnderlineHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));

        // 设置Tab背景色,设置为0时，tabView背景色随ViewPager幕布颜色变换
        mTabs.setTabBackground(0);

        // 设置Tab是否占满整个屏幕
        mTabs.setShouldExpand(false);

    }

    @OnClick(R.id.iv_close)
    void closeClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event is handled here; repeats from a held key go to super. The
        // activity finishes without setting a result.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_ok)
    void okClicked() {
        // A tap before initCrop has run does nothing, and the activity stays open.
        if (mFragments == null) return;
        List<CropChildListBean> list = new ArrayList<>();
        for (CropFragment fragment : mFragments) {
            List<CropChildListBean> listBeans = fragment.getCropList();
            list.addAll(listBeans);
        }
        Intent intent = new Intent();
        // The cast holds because list is an ArrayList, which is serializable.
        intent.putExtra("bean", (Serializable) list);
        setResult(RESULT_OK, intent);
        finish();
    }


}
