/*
 * Builds the order detail screen as a stack of header views added to the shared HomeEmptyAdapter.
 * The sections are the goods list, the delivery address, then price and payment, then order info.
 * Price and payment appear only for some orders. Each section inflates its own layout, fills it
 * from one OrderDetailBean and hands it to the adapter. The order of calls in initOrderDetailData
 * is the order in which headers are added. The status field decides which sections and rows are
 * revealed, and the same numeric thresholds are repeated in several methods.
 */
package com.jalriria.tiannong.ui.mine.helper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.DateUtil;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.adapter.HomeEmptyAdapter;
import com.jalriria.tiannong.ui.mine.adapter.OrderGoodsAdapter;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.mine.bean.OrderGoodsListBean;

import java.util.List;

/**
 * <p>订单详情帮助类</p>
 */
public class OrderDetailHelper {

    /**
     * Used only to get the layout inflater, to give the nested goods list its layout manager and
     * as the context for dialing the quoter's phone.
     */
    private Activity mActivity;
    /**
     * Outer adapter that receives every section as a header view; it belongs to the caller and is
     * never replaced here.
     */
    private HomeEmptyAdapter mAdapter;

    public OrderDetailHelper(Activity activity, HomeEmptyAdapter adapter) {
        this.mActivity = activity;
        this.mAdapter = adapter;
    }


    /**
     * The bean must be non-null and fully loaded, because every section reads from it. Each call
     * inflates and adds a new set of headers.
     */
    public void initOrderDetailData(OrderDetailBean bean) {
        addGoods(bean.itemList, bean.orderSource, bean.status);
        addAddress(bean);
        // Price and payment need both conditions. For example, orderSource 1 with status 2 adds
        // both sections, orderSource 1 with status 1 adds neither, and orderSource 0 adds neither
        // whatever the status.
        if (bean.orderSource == 1 && bean.status > 1) {
            addPrice(bean);
            addPay(bean);
        }
        addOrderInfo(bean);
    }

    /**
     * 填充商品数据
     *
     * @param list
     * @param orderSource
     * @param status
     */
    private void addGoods(List<OrderGoodsListBean> list, int orderSource, int status) {
        // Inflated with a null root and attachToRoot false, so the layout_* attributes on the XML
        // root are not applied. The view is only attached once the adapter shows it.
        View headView = mActivity.getLayoutInflater().inflate(R.layout.view_order_detail_head_goods, null, false);
        RecyclerView recycler = headView.findViewById(R.id.recycler);
        mAdapter.addHeaderView(headView);

        // Gives the inner goods adapter the order source and status so each goods row can be drawn
        // per order state.
        OrderGoodsAdapter adapter = new OrderGoodsAdapter(orderSource, status);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.setAdapter(adapter);
        adapter.setNewData(list);
    }

    /**
     * 添加地址
     *
     * @param bean
     */
    private void addAddress(OrderDetailBean bean) {
        View headView = mActivity.getLayoutInflater().inflate(R.layout.view_order_detail_head_address, null, false);
        LinearLayout llAddress = headView.findViewById(R.id.ll_address);
        LinearLayout llNumber = headView.findViewById(R.id.ll_number);
        LinearLayout llNumberInfo = headView.findViewById(R.id.ll_number_info);
        LinearLayout llDeliveryName = headView.findViewById(R.id.ll_delivery_name);
        TextView tvDeliveryName = headView.findViewById(R.id.tv_delivery_name);
        TextView tvName = headView.findViewById(R.id.tv_name);
        TextView tvAddress = headView.findViewById(R.id.tv_address);
        TextView tvNumber = headView.findViewById(R.id.tv_number);
        mAdapter.addHeaderView(headView);
        //收货地址显示
        if (bean.shipType == 0) {
            llAddress.setVisibility(View.VISIBLE);
            llNumber.setVisibility(View.GONE);
            tvName.setText(bean.receiverName + "  " + bean.telNum);
            tvAddress.setText(bean.address);
        } else {
            llAddress.setVisibility(View.GONE);
            llNumber.setVisibility(View.VISIBLE);
        }
        // The car number row depends only on carNumber being non-empty, separately from the
        // shipType choice above.
        if (TextUtils.isEmpty(bean.carNumber)) {
            llNumberInfo.setVisibility(View.GONE);
        } else {
            llNumberInfo.setVisibility(View.VISIBLE);
            tvNumber.setText(bean.carNumber);
        }
        if (!TextUtils.isEmpty(bean.deliveryName)) {
            llDeliveryName.setVisibility(View.VISIBLE);
            tvDeliveryName.setText(bean.deliveryName);
        } else {
            llDeliveryName.setVisibility(View.GONE);
        }
    }

    /**
     * 价格相关
     *
     * @param bean
     */
    private void addPrice(OrderDetailBean bean) {
        View headView = mActivity.getLayoutInflater().inflate(R.layout.view_order_detail_head_price, null, false);
        TextView tvName = headView.findViewById(R.id.tv_name);
        TextView tvMoneyGoods = headView.findViewById(R.id.tv_money_goods);
        TextView tvMoneyFreight = headView.findViewById(R.id.tv_money_freight);
        TextView tvMoneyDiscount = headView.findViewById(R.id.tv_money_discount);
        TextView tvTotal = headView.findViewById(R.id.tv_total);
        mAdapter.addHeaderView(headView);

        // String concatenation turns null name, phone or money fields into the text "null" rather
        // than failing.
        tvName.setText("销售员-" + bean.quoterName + "-" + bean.quoterPhone);
        tvMoneyGoods.setText("¥" + bean.moneyGoods);
        tvMoneyFreight.setText("¥" + bean.moneyFreight);
        // The discount is shown with a leading minus, so moneyDiscount is expected as a positive
        // amount.
        tvMoneyDiscount.setText("-¥" + bean.moneyDiscount);
        tvMoneyFreight.setText("¥" + bean.moneyFreight);
        tvTotal.setText("¥" + bean.paymentPrice);

        // The listener captures bean, so a tap dials the quoterPhone held at the time the header
        // was built.
        headView.findViewById(R.id.iv_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIUtil.callMobile(mActivity, bean.quoterPhone);
            }
        });
    }


    /**
     * 合同
     *
     * @param bean
     */
    private void addPay(OrderDetailBean bean) {
        View headView = mActivity.getLayoutInflater().inflate(R.layout.view_order_detail_head_pay, null, false);
        mAdapter.addHeaderView(headView);
        LinearLayout llContract = headView.findViewById(R.id.ll_contract);
        TextView tvContractInfo = headView.findViewById(R.id.tv_contract_info);
        // For a contract order, an empty remark shows the hint text in place of the remark. For a
        // non-contract order, the whole contract block is hidden on the next line.
        if (bean.isContract == 1) {
            if (TextUtils.isEmpty(bean.remark)) {
                tvContractInfo.setHint("暂无合同销售备注");
            } else {
                tvContractInfo.setText(bean.remark);
            }
        }
        llContract.setVisibility(bean.isContract == 1 ? View.VISIBLE : View.GONE);
        //判断是否已经支付 未付款隐藏支付方式
        if (bean.status < 3) {
            return;
        }
        LinearLayout llPayType = headView.findViewById(R.id.ll_pay_type);
        llPayType.setVisibility(View.VISIBLE);
        TextView tvPayType = headView.findViewById(R.id.tv_pay_type);
        // paymentType values 0 to 3 map to a label. Any other value leaves the row visible with
        // the text from the layout.
        switch (bean.paymentType) {
            case 0:
                tvPayType.setText("余额支付");
                break;
            case 1:
                tvPayType.setText("农行支付");
                break;
            case 2:
                tvPayType.setText("支付宝支付");
                break;
            case 3:
                tvPayType.setText("微信支付");
                break;
        }
    }


    /**
     * 添加订单信息
     *
     * @param bean
     */
    private void addOrderInfo(OrderDetailBean bean) {
        View headView = mActivity.getLayoutInflater().inflate(R.layout.view_order_detail_head_info, null, false);
        TextView tvOrderNumber = headView.findViewById(R.id.tv_order_number);
        TextView tvOrderTime = headView.findViewById(R.id.tv_order_time);
        mAdapter.addHeaderView(headView);
        tvOrderNumber.setText(bean.orderNo);
        // createTime must match the source pattern; it is shown again without the seconds field.
        tvOrderTime.setText(DateUtil.formatTime(bean.createTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        // Payment time is shown from status 3 upward.
        if (bean.status >= 3) {
            headView.findViewById(R.id.ll_pay_time).setVisibility(View.VISIBLE);
            TextView tvPayTime = headView.findViewById(R.id.tv_pay_time);
            tvPayTime.setText(bean.paymentTime);
        }
        // Shipping and receiving times are revealed together from status 6. So status 6 shows pay,
        // ship and receive times, and status 5 shows only the pay time.
        if (bean.status >= 6) {
            headView.findViewById(R.id.ll_fh_time).setVisibility(View.VISIBLE);
            TextView tv_fh_time = headView.findViewById(R.id.tv_fh_time);
            headView.findViewById(R.id.ll_sh_time).setVisibility(View.VISIBLE);
            TextView tv_sh_time = headView.findViewById(R.id.tv_sh_time);
            tv_fh_time.setText(bean.deliveryTime);
            tv_sh_time.setText(bean.receiverTime);
        }
    }
}
