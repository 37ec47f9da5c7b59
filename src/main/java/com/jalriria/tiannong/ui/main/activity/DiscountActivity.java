/*
 * Lets the user pick coupons while placing an order and hands the chosen ones back to the caller.
 * The coupon list is loaded through DiscountPresenter. Each child tap toggles a coupon's isSelect
 * flag and refreshes the count in mTvNumber, and tapping that count returns every selected coupon
 * as the activity result.
 */
package com.jalriria.tiannong.ui.main.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.base.activity.BaseLoadMoreActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.view.TitleView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.DiscountAdapter;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceDiscountBean;
import com.jalriria.tiannong.ui.main.contract.DiscountContract;
import com.jalriria.tiannong.ui.main.presenter.DiscountPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 下单-优惠券
 */
public class DiscountActivity extends BaseLoadMoreActivity<DiscountPresenter> implements DiscountContract.View, View.OnClickListener
        , BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.tv_number)
    TextView mTvNumber;

    private DiscountAdapter mAdapter;


    @Override
    protected void initData() {
        initLoadData();
        mTvNumber.setOnClickListener(this);
    }


    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new DiscountAdapter();
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int pageNum) {
        // pageNum is not passed on, so every load asks for the whole coupon list.
        mPresenter.getCouponList();
    }

    @Override
    protected DiscountPresenter createPresenter() {
        return new DiscountPresenter();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_discount;
    }

    @Override
    public void onClick(View v) {
        List<OrderPlaceDiscountBean> list = new ArrayList<>();
        for (OrderPlaceDiscountBean item : mAdapter.getData()) {
            if (item.isSelect) {
                list.add(item);
            }
        }
        // With nothing selected the tap is ignored and the screen stays open, so the caller never
        // receives an empty list.
        if (list.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        // The selection goes back under "bean" with RESULT_OK; the cast makes putExtra use its
        // Serializable overload.
        intent.putExtra("bean", (Serializable) list);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderPlaceDiscountBean item = (OrderPlaceDiscountBean) adapter.getItem(position);
        item.isSelect = !item.isSelect;
        adapter.notifyItemChanged(position);
        // The count is rebuilt over all items after each toggle rather than adjusted. For example,
        // with two selected and one toggled off, the text shows 已选（1）.
        int index = 0;
        for (OrderPlaceDiscountBean bean : mAdapter.getData()) {
            if (bean.isSelect) {
                index++;
            }
        }
        mTvNumber.setText("已选（" + index + "）");
    }
}
