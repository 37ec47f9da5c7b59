/*
 * Lets the user pick goods for an order and hand them back to the screen that opened it. The
 * starting selection comes from the "bean" Intent extra, and the count label shows how many
 * distinct goods are chosen. After the presenter returns the spec list, initSpecList builds one
 * fragment tab per spec behind two fixed tabs. addGoods merges a good into the shared selection,
 * and getChooseGoods exposes that same list. Tapping the count returns the list with RESULT_OK;
 * the back button finishes without setting a result.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.base.activity.BaseLoadActivity;
import com.base.util.MathUtil;
import com.base.view.SearchView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.OrderPlaceSpecListBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceGoodsBean;
import com.jalriria.tiannong.ui.main.contract.OrderPlaceSpecContract;
import com.jalriria.tiannong.ui.main.fragment.OrderPlaceGoodFragment;
import com.jalriria.tiannong.ui.main.pop.OrderPlaceGoodSearchPop;
import com.jalriria.tiannong.ui.main.presenter.OrderPlaceSpecPresenter;
import com.jalriria.tiannong.ui.mine.adapter.OrderViewPagerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * describe: 下单中心 - 商品选择页面
 */
public class OrderPlaceGoodActivity extends BaseLoadActivity<OrderPlaceSpecPresenter> implements OrderPlaceSpecContract.View {

    @BindView(R.id.query)
    SearchView mQuery;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tab_layout)
    XTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.view)
    View mView;

    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    // 已选商品
    private List<OrderPlaceGoodsBean> mGoodsList = new ArrayList<>();
    private OrderPlaceGoodSearchPop mSearchPop;

    @Override
    protected void init() {
        // Unchecked cast of the extra; without it the selection starts empty.
        List<OrderPlaceGoodsBean> goodsBeans = (List<OrderPlaceGoodsBean>) getIntent().getSerializableExtra("bean");
        if (goodsBeans != null) {
            mGoodsList.addAll(goodsBeans);
        }
        mTvNumber.setText("已选（" + mGoodsList.size() + "）");
        // Not focusable, so a tap reaches the click handler and opens the search popup instead of
        // the keyboard.
        mQuery.setFocusable(false);
        mQuery.setHint("可输入产品名称或包装袋代码搜索");
        // The result arrives asynchronously through initSpecList.
        mPresenter.getSpecList();
    }

    @Override
    public void initSpecList(List<OrderPlaceSpecListBean> list) {
        mFragmentList = new ArrayList<>();
        // Two fixed tabs come first, built with an empty id and with "0", and their titles are
        // added in the same order so fragment and title indexes line up.
        mFragmentList.add(OrderPlaceGoodFragment.newInstance(""));
        mFragmentList.add(OrderPlaceGoodFragment.newInstance("0"));
        mTitleList = new ArrayList<>();
        mTitleList.add("我的推荐");
        mTitleList.add("全部");
        for (OrderPlaceSpecListBean bean : list) {
            mFragmentList.add(OrderPlaceGoodFragment.newInstance(bean.id));
            mTitleList.add(bean.name);
        }
        mViewPager.setAdapter(new OrderViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        // Keeps every page alive; for example, 3 specs give 5 fragments and a limit of 5.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mTabLayout.setupWithViewPager(mViewPager);
    }


    @OnClick({R.id.iv_back, R.id.tv_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_number:
                // With nothing selected the tap does nothing and the screen stays open.
                if (mGoodsList == null || mGoodsList.isEmpty()) return;
                Intent intent = new Intent();
                // The field is an ArrayList, so it can be sent as a Serializable extra.
                intent.putExtra("bean", (Serializable) mGoodsList);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 将商品添加进已选
     */
    public void addGoods(OrderPlaceGoodsBean bean) {
        if (bean == null) return;
        boolean b = false;
        for (int i = 0; i < mGoodsList.size(); i++) {
            // Goods are matched by skuId. Adding a sku that is already chosen raises its quantity
            // by 1.0 instead of adding a second entry, so adding one sku twice leaves one entry
            // and the label stays at 已选（1）.
            if (mGoodsList.get(i).skuId.equals(bean.skuId)) {
                b = true;
                mGoodsList.get(i).quantity = MathUtil.add(mGoodsList.get(i).quantity, 1.0);
                break;
            }
        }
        if (!b) {
            mGoodsList.add(bean);
        }
        mTvNumber.setText("已选（" + mGoodsList.size() + "）");
        // showErrorInfo is used here to show the success message.
        showErrorInfo("加入成功");
    }

    public List<OrderPlaceGoodsBean> getChooseGoods() {
        return mGoodsList;
    }

    @OnClick(R.id.query)
    void queryClick() {
        // The popup is created once, on the first tap, and reused for later taps.
        if (mSearchPop == null) {
            mSearchPop = new OrderPlaceGoodSearchPop(this, this);
            mSearchPop.setAlignBackground(true);
        }
        // The popup is shown anchored to mView.
        mSearchPop.showPopupWindow(mView);
    }

    @Override
    protected OrderPlaceSpecPresenter createPresenter() {
        return new OrderPlaceSpecPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_place_good;
    }
}
