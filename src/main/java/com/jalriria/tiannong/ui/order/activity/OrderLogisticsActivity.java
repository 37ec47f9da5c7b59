/*
 * Delivery-info screen. It reads an order id from the intent and asks the presenter for the
 * logistics record. initLogistics fills in the delivery time and a horizontal strip of delivery
 * photos. The driver name, phone and plate rows are made visible only when their text is
 * non-empty. The record is kept in mBean so the phone icon can dial the driver, and tapping a
 * photo opens a viewer over the whole photo list.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.UIUtil;
import com.base.util.photoview.PhotoViewPop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.order.adapter.OrderLogisticsAdapter;
import com.jalriria.tiannong.ui.order.bean.LogisticsBean;
import com.jalriria.tiannong.ui.order.contract.OrderLogisticsContract;
import com.jalriria.tiannong.ui.order.presenter.OrderLogisticsPresenter;

/**
 * 查看物流
 */
public class OrderLogisticsActivity extends BaseLoadActivity<OrderLogisticsPresenter> implements OrderLogisticsContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_car)
    TextView mTvCar;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.iv_mobile)
    ImageView mIvMobile;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.ll_car)
    LinearLayout mLlCar;

    private String mOrderId;
    private OrderLogisticsAdapter mAdapter;

    /**
     * Null until the presenter answers; mobileClick relies on that to ignore early taps.
     */
    private LogisticsBean mBean;

    @Override
    protected void init() {
        mOrderId = getIntent().getStringExtra("id");

        mAdapter = new OrderLogisticsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Delivery photos scroll sideways in one row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        mPresenter.getLogistics(mOrderId);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_logistics;
    }

    @Override
    protected OrderLogisticsPresenter createPresenter() {
        return new OrderLogisticsPresenter();
    }

    @Override
    public void initLogistics(LogisticsBean bean) {
        mBean = bean;
        mTvTime.setText(bean.deliveryTime);

        mAdapter.setNewData(bean.cdPics);

        // Name and phone share the mLlName row, so either one being present makes it visible; with
        // neither, it keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(bean.driverName)) {
            mLlName.setVisibility(View.VISIBLE);
            mTvName.setText(bean.driverName);
        }
        if (!TextUtils.isEmpty(bean.phone)) {
            mLlName.setVisibility(View.VISIBLE);
            // The dial icon appears only when there is a number to call.
            mIvMobile.setVisibility(View.VISIBLE);
            mTvMobile.setText(bean.phone);
        }
        if (!TextUtils.isEmpty(bean.carNumber)) {
            mLlCar.setVisibility(View.VISIBLE);
            mTvCar.setText(bean.carNumber);
        }
    }

    @OnClick({R.id.iv_mobile})
    void mobileClick() {
        // A tap before the record arrives, or when it has no phone number, does nothing.
        if(mBean == null){
            return;
        }
        if(TextUtils.isEmpty(mBean.phone)){
            return;
        }
        UIUtil.callMobile(this, mBean.phone);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The viewer gets the adapter's full photo list and opens at the tapped index.
        PhotoViewPop.showPhotoView(this, mAdapter.getData(), position);
    }
}
