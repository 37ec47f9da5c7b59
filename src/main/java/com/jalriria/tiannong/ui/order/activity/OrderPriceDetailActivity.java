/*
 * Shows the quote details of one order, identified by the "id" intent extra. init registers for
 * EventBus events, sets up the seller list and asks the presenter for the order. The presenter
 * answers through initOrderDetail, which fills the goods list, the delivery, plate-number and
 * contract sections, and then branches on the order status. Status 1 also requests the seller
 * list, which comes back through initSellPeople. Status 2 shows the price breakdown instead. A
 * REFRESH_ORDER event repeats the request, and onDestroy removes the EventBus registration.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.ToastUtil;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.goods.adapter.GoodsDetailConsultAdapter;
import com.jalriria.tiannong.ui.goods.bean.GoodsDetailConsultBean;
import com.jalriria.tiannong.ui.mine.adapter.OrderGoodsAdapter;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.order.contract.OrderPriceDetailContract;
import com.jalriria.tiannong.ui.order.presenter.OrderPriceDetailPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPriceDetailActivity extends BaseLoadActivity<OrderPriceDetailPresenter> implements OrderPriceDetailContract.View, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.recycler_people)
    RecyclerView mRecyclerPeople;

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.ll_number)
    LinearLayout mLlNumber;

    @BindView(R.id.ll_common_top)
    LinearLayout mLlCommonTop;
    @BindView(R.id.ll_common_people)
    LinearLayout mLlCommonPeople;

    @BindView(R.id.ll_pay_info)
    LinearLayout mLlPayInfo;
    @BindView(R.id.tv_sell_name)
    TextView tvSellName;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_coupon_money)
    TextView tvCouponMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_ship_address)
    TextView tvShipAddress;
    @BindView(R.id.tv_freight_money)
    TextView tvFreightMoney;

    @BindView(R.id.ll_contract)
    LinearLayout mLlContract;
    @BindView(R.id.ll_contract_orange)
    LinearLayout mLlContractOrange;
    @BindView(R.id.tv_contract_info)
    TextView mTvContractInfo;

    @BindView(R.id.tv_myself)
    TextView mTvMyself;

    @BindView(R.id.ll_contract_info)
    LinearLayout mLlContractInfo;

    /**
     * Read once in init and reused by the refresh handler and by payClick, so every reload and
     * payment targets the same order.
     */
    private String mOrderId;
    /**
     * Stays null until the first initOrderDetail callback, which is why callClick checks it before
     * use.
     */
    private OrderDetailBean mBean;
    private GoodsDetailConsultAdapter mConsultAdapter;
    private OrderGoodsAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_price_detail;
    }

    @Override
    protected OrderPriceDetailPresenter createPresenter() {
        return new OrderPriceDetailPresenter();
    }

    @Override
    protected void init() {
        // Registered before the first request so a refresh posted while loading still triggers a
        // reload; onDestroy removes this registration.
        EventBus.getDefault().register(this);

        mOrderId = getIntent().getStringExtra("id");

        mRecyclerPeople.setLayoutManager(new LinearLayoutManager(this));
        mConsultAdapter = new GoodsDetailConsultAdapter();
        mConsultAdapter.setOnItemChildClickListener(this);
        mRecyclerPeople.setAdapter(mConsultAdapter);

        // Nothing is drawn from the order here; the result arrives later through initOrderDetail.
        mPresenter.getOrderDetail(mOrderId);

    }

    @Override
    public void initOrderDetail(OrderDetailBean mBean) {
        this.mBean = mBean;

        // A new layout manager and adapter are built on every call, so a refresh replaces the
        // goods list instead of adding to it; the adapter also receives the status.
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderGoodsAdapter(1, this.mBean.status);
        mRecycler.setAdapter(mAdapter);
        // Hides the status-dependent sections first so a reload after a status change drops
        // sections the new status does not show. Only the status branches below or initSellPeople
        // make them visible again.
        UIUtil.setViewGone(mLlCommonTop, mLlCommonPeople, mLlPayInfo);

        mAdapter.setNewData(mBean.itemList);

        // shipType 0 shows the receiver block, with name and phone separated by two spaces; any
        // other value hides it and shows the self-pickup label.
        if (mBean.shipType == 0) {
            mLlAddress.setVisibility(View.VISIBLE);

            mTvName.setText(mBean.receiverName + "  " + mBean.telNum);
            mTvAddress.setText(mBean.address);

        } else {
            mLlAddress.setVisibility(View.GONE);
            mTvMyself.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mBean.carNumber)) {
            mLlNumber.setVisibility(View.VISIBLE);
            mTvNumber.setText(mBean.carNumber);
        }

        // The orange contract marker depends only on isContract, whatever the status.
        mLlContractOrange.setVisibility(this.mBean.isContract == 1 ? View.VISIBLE : View.GONE);

        // Status 1 fetches the sellers; their sections stay hidden until initSellPeople receives
        // the list.
        if (mBean.status == 1) {
            mPresenter.getSellPeople();
            mLlContract.setVisibility(this.mBean.isContract == 1 ? View.VISIBLE : View.GONE);
        }

        // Status 2 fills the payment block; each amount is shown with "¥" placed in front of it by
        // string joining, so a moneyGoods of 100 shows as ¥100.
        if (mBean.status == 2) {
            mLlPayInfo.setVisibility(View.VISIBLE);

            tvSellName.setText("销售员-" + this.mBean.quoterName + "-" + this.mBean.quoterPhone);

            tvAllMoney.setText("¥" + this.mBean.moneyGoods);
            tvCouponMoney.setText("¥" + this.mBean.moneyDiscount);
            tvMoney.setText("¥" + this.mBean.paymentPrice);

            tvShipAddress.setText(this.mBean.deliveryName);
            tvFreightMoney.setText("¥" + this.mBean.moneyFreight);

            mLlContractInfo.setVisibility(this.mBean.isContract == 1 ? View.VISIBLE : View.GONE);
            if (this.mBean.isContract == 1) {
                // An empty remark leaves the text unset and shows a placeholder hint instead.
                if (TextUtils.isEmpty(this.mBean.remark)) {
                    mTvContractInfo.setHint("暂无合同销售备注");
                } else {
                    mTvContractInfo.setText(this.mBean.remark);
                }
            }

        }

    }

    @Override
    public void initSellPeople(List<GoodsDetailConsultBean> list) {
        // The seller sections are shown only here, once the list has arrived, rather than when the
        // status check runs.
        mLlCommonTop.setVisibility(View.VISIBLE);
        mLlCommonPeople.setVisibility(View.VISIBLE);
        mConsultAdapter.setNewData(list);
    }

    /**
     * Delivered on the main thread, so the reload it starts may touch views; events with any other
     * msg are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventMsgBean bean) {
        // 刷新当前 页面
        if (bean.msg == EventMsgBean.REFRESH_ORDER) {
            mPresenter.getOrderDetail(mOrderId);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only rows of the seller list are handled. The phone icon dials that seller. The chat
        // icon opens a one-to-one NIM session, or shows a toast and stops when the seller has no
        // accid.
        if (adapter instanceof GoodsDetailConsultAdapter) {
            GoodsDetailConsultBean item = (GoodsDetailConsultBean) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.iv_mobile:
                    UIUtil.callMobile(this, item.phone);
                    break;
                case R.id.iv_talk:
                    if (TextUtils.isEmpty(item.accid)) {
                        ToastUtil.showToast("此账户异常，请联系管理员");
                        return;
                    }
                    NimUIKit.startP2PSession(this, item.accid);
                    break;
            }
        }
    }

    /**
     * Does nothing until the order has loaded or when it has no quoter phone.
     */
    @OnClick(R.id.iv_call_mobile)
    void callClick() {
        if (mBean == null)
            return;
        if (TextUtils.isEmpty(mBean.quoterPhone))
            return;
        UIUtil.callMobile(this, mBean.quoterPhone);
    }

    /**
     * Uses only the intent id, so it works even before the order detail has loaded.
     */
    @OnClick(R.id.tv_pay)
    void payClick() {
        startActivity(new Intent(this, GoPayActivity.class).putExtra("id", mOrderId));
    }

    @Override
    protected void onDestroy() {
        // Unregisters only when registration actually happened, and does so before the base
        // teardown runs.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
