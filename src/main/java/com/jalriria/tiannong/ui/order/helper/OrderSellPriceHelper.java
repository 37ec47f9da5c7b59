/*
 * Runs the quoting screen of the host activity. It wires three lists (goods, discounts, delivery
 * points) and the money fields looked up by id, then fills them from an OrderDetailBean. Swipe
 * removals, picker results, freight edits and initData all end in onRefreshMoney. That method
 * recomputes goods total, discount total, quantity and payable total and writes them into the
 * views, and the public getters parse those views back into numbers. The constructor needs the
 * activity's layout already set, and the host must forward its onActivityResult calls here.
 * initData should run before initPlaceData so the order's saved delivery point can be preselected.
 */
package com.jalriria.tiannong.ui.order.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.MathUtil;
import com.base.util.NumberUtil;
import com.base.util.UIUtil;
import com.base.util.ViewUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.base.bean.DeliverListBean;
import com.jalriria.tiannong.ui.main.activity.DiscountActivity;
import com.jalriria.tiannong.ui.main.activity.OrderPlaceGoodActivity;
import com.jalriria.tiannong.ui.main.adapter.OrderPlaceAddressAdapter;
import com.jalriria.tiannong.ui.main.adapter.OrderPlaceDiscountAdapter;
import com.jalriria.tiannong.ui.main.adapter.OrderPlaceGoodAdapter;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceDiscountBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceDiscountUploadBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceGoodsBean;
import com.jalriria.tiannong.ui.main.listener.OrderSellPriceListener;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.mine.bean.OrderGoodsListBean;
import com.jalriria.tiannong.ui.mine.bean.PolicyListBean;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @desc: 订单报价帮助类
 */
public class OrderSellPriceHelper implements View.OnClickListener, OrderSellPriceListener, TextWatcher {
    private Activity mActivity;
    private OrderPlaceGoodAdapter mAdapterGood;
    private OrderPlaceDiscountAdapter mAdapterDiscount;
    private OrderPlaceAddressAdapter mAdapterPlace;

    /**
     * Request codes that let onActivityResult tell the goods picker's result from the discount
     * picker's.
     */
    private static final int REQUEST_CODE_GOOD = 0x01;
    private static final int REQUEST_CODE_DISCOUNT = 0x02;
    /**
     * Order being quoted, read by initPlaceData to preselect the delivery point; it is null until
     * initData runs.
     */
    private OrderDetailBean mOrderDetailBean;

    //三个输入框 四个显示框
    private EditText mEtMoney;
    private EditText mEtDiscount;
    private EditText mEtFreight;
    private TextView mTvTotal;
    private TextView mTvNumber;
    private TextView mTvName;
    private TextView mTvIdentity;

    public OrderSellPriceHelper(Activity activity) {
        mActivity = activity;
        // The adapters exist before initView attaches the freight watcher, so any onRefreshMoney
        // it triggers finds them ready.
        initGoodsInfo();
        initDiscount();
        initAddress();
        initView();
    }

    private void initView() {
        mTvName = mActivity.findViewById(R.id.tv_user_name);
        mTvIdentity = mActivity.findViewById(R.id.tv_user_identity);

        mTvTotal = mActivity.findViewById(R.id.tv_total);
        mTvNumber = mActivity.findViewById(R.id.tv_number);
        mEtMoney = mActivity.findViewById(R.id.et_money);
        mEtDiscount = mActivity.findViewById(R.id.et_discount);
        mEtFreight = mActivity.findViewById(R.id.et_freight);
        UIUtil.setEditMoney(mEtFreight);
        // Every freight change recalculates the totals, including the setText call made in
        // initData.
        mEtFreight.addTextChangedListener(this);
    }

    public void initData(OrderDetailBean bean) {
        mOrderDetailBean = bean;
        //初始化用户名称
        mTvName.setText(bean.userName);
        mTvIdentity.setText("（" + bean.identityName + "）");
        //初始化商品信息
        List<OrderPlaceGoodsBean> goodsBeans = new ArrayList<>();
        // Total item quantity, used below to split the order's whole freight into a per-unit
        // figure.
        double quantity = 0.0d;
        for (OrderGoodsListBean orderGoodsListBean : bean.itemList) {
            goodsBeans.add(new OrderPlaceGoodsBean(orderGoodsListBean.skuId, orderGoodsListBean.spuId, orderGoodsListBean.spuName,
                    orderGoodsListBean.specInfo, orderGoodsListBean.picUrl, orderGoodsListBean.quantity, orderGoodsListBean.salesPrice, orderGoodsListBean.skuUnit, orderGoodsListBean.lineName, bean.orderSource,orderGoodsListBean.erpCode));
            quantity = MathUtil.add(quantity, orderGoodsListBean.quantity);
        }
        mAdapterGood.setNewData(goodsBeans);

        //初始化优惠信息
        if (bean.policyList != null) {
            List<OrderPlaceDiscountBean> discountBeans = new ArrayList<>();
            for (PolicyListBean policyListBean : bean.policyList) {
                discountBeans.add(new OrderPlaceDiscountBean(policyListBean.policyId, policyListBean.policyName, policyListBean.moneyDiscount));
            }
            mAdapterDiscount.setNewData(discountBeans);
        }

        // For example, a moneyFreight of 30 over a quantity of 4 puts 7.5 in the freight field. A
        // zero quantity skips the division and leaves the field unchanged. Setting the text also
        // triggers a recalculation through afterTextChanged.
        if (quantity != 0) {
            double div = MathUtil.div(bean.moneyFreight, quantity, 2);
            mEtFreight.setText(div + "");
        }
        onRefreshMoney();
    }

    /**
     * Marks only the first entry whose id equals the order's deliveryId, changing the beans in the
     * passed list. With an empty deliveryId or no match, nothing is marked here.
     */
    public void initPlaceData(List<DeliverListBean> list) {
        if (mOrderDetailBean != null && list != null) {
            if (!TextUtils.isEmpty(mOrderDetailBean.deliveryId)) {
                for (DeliverListBean deliverListBean : list) {
                    if (TextUtils.equals(mOrderDetailBean.deliveryId, deliverListBean.id)) {
                        deliverListBean.isSelect = true;
                        break;
                    }
                }
            }
        }
        mAdapterPlace.setNewData(list);
    }

    private void initGoodsInfo() {
        mAdapterGood = new OrderPlaceGoodAdapter(this);
        SwipeRecyclerView goodsView = mActivity.findViewById(R.id.recycler_good);
        mActivity.findViewById(R.id.fl_add_good).setOnClickListener(this);
        goodsView.setLayoutManager(new LinearLayoutManager(mActivity));
        goodsView.setSwipeMenuCreator(ViewUtil.getSwipeMenuCreator(mActivity));
        goodsView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                // The swiped row is removed and the totals are recomputed at once.
                menuBridge.closeMenu();
                mAdapterGood.remove(adapterPosition);
                onRefreshMoney();
            }
        });
        goodsView.setAdapter(mAdapterGood);
    }

    private void initDiscount() {
        mAdapterDiscount = new OrderPlaceDiscountAdapter(this);
        SwipeRecyclerView goodsView = mActivity.findViewById(R.id.recycler_discount);
        mActivity.findViewById(R.id.fl_add_discount).setOnClickListener(this);
        goodsView.setLayoutManager(new LinearLayoutManager(mActivity));
        goodsView.setSwipeMenuCreator(ViewUtil.getSwipeMenuCreator(mActivity));
        goodsView.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
                menuBridge.closeMenu();
                mAdapterDiscount.remove(adapterPosition);
                onRefreshMoney();
            }
        });
        goodsView.setAdapter(mAdapterDiscount);
    }

    private void initAddress() {
        RecyclerView addressView = mActivity.findViewById(R.id.recycler_address);
        // Delivery points are laid out two per row.
        addressView.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mAdapterPlace = new OrderPlaceAddressAdapter();
        addressView.setAdapter(mAdapterPlace);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_add_good:
                Intent intent = new Intent(mActivity, OrderPlaceGoodActivity.class);
                // The picker receives the current goods list as a Serializable extra, and its
                // result replaces the whole list.
                intent.putExtra("bean", (Serializable) mAdapterGood.getData());
                mActivity.startActivityForResult(intent, REQUEST_CODE_GOOD);
                break;
            case R.id.fl_add_discount:
                Intent intentDiscount = new Intent(mActivity, DiscountActivity.class);
                // The discount picker gets no current list. Its result is appended, so a policy
                // picked twice shows up twice and counts twice in the discount total.
                mActivity.startActivityForResult(intentDiscount, REQUEST_CODE_DISCOUNT);
                break;
            default:
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picker results leave both lists as they are.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_GOOD:
                // The picker returns the full goods list under "bean", which replaces the
                // adapter's data.
                List<OrderPlaceGoodsBean> goods = (List<OrderPlaceGoodsBean>) data.getSerializableExtra("bean");
                mAdapterGood.setNewData(goods);
                mAdapterGood.notifyDataSetChanged();
                onRefreshMoney();
                break;
            case REQUEST_CODE_DISCOUNT:
                List<OrderPlaceDiscountBean> discount = (List<OrderPlaceDiscountBean>) data.getSerializableExtra("bean");
                mAdapterDiscount.addData(discount);
                onRefreshMoney();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Edits to the freight field are the only typed input that changes the totals.
        onRefreshMoney();
    }

    /**
     * Example: goods 2×10 and 3×5 give a money of 35 and a quantity of 5. With a discount of 5 and
     * a freight of 2, the total is 35−5+5×2 = 40, shown as "¥40.0".
     */
    @Override
    public void onRefreshMoney() {
        //计算商品总价，计算优惠总价，计算运费总价，计算数量
        //商品总价
        double money = 0.0d;
        //商品数量
        double quantity = 0.0d;
        for (OrderPlaceGoodsBean goodsBean : mAdapterGood.getData()) {
            money = MathUtil.add(money, MathUtil.mul(goodsBean.quantity, goodsBean.salesPrice));
            quantity = MathUtil.add(quantity, goodsBean.quantity);
        }
        //优惠
        double moneyDiscount = 0.0d;
        for (OrderPlaceDiscountBean discountBean : mAdapterDiscount.getData()) {
            moneyDiscount = MathUtil.add(moneyDiscount, discountBean.moneyPolicy);
        }
        //运费
        double freight = NumberUtil.stringToDouble(UIUtil.getText(mEtFreight), 0.0d);

        //赋值
        mEtMoney.setText(money + "");
        // These fields are what getGoodsMoney, getMoneyDiscount and getQuantity read back, so
        // those getters reflect the most recent recalculation.
        mEtDiscount.setText(moneyDiscount + "");
        mTvNumber.setText(quantity + "");
        //计算总价：商品总价-优惠总价+运费*数量=实际支付总价
        double subtract = MathUtil.sub(money, moneyDiscount);
        double multiply = MathUtil.mul(quantity, freight);
        double totalPrice = MathUtil.add(subtract, multiply);
        mTvTotal.setText("¥" + totalPrice);
    }

    public List<OrderPlaceGoodsBean> getGoodsList() {
        // Returns the adapter's own list, so callers see later changes made by swipes or picker
        // results.
        return mAdapterGood.getData();
    }

    /**
     * An empty goods list counts as priced; the first item with a salesPrice of 0 makes the result
     * false.
     */
    public boolean isGoodsPrice() {
        boolean isPrice = true;
        //判断是否定价
        List<OrderPlaceGoodsBean> goodsList = getGoodsList();
        for (OrderPlaceGoodsBean goodsBean : goodsList) {
            if (goodsBean.salesPrice == 0) {
                //没定价
                isPrice = false;
                break;
            }
        }
        return isPrice;
    }

    /**
     * Copies each chosen discount into an upload bean, mapping the discount's id to policyId.
     */
    public List<OrderPlaceDiscountUploadBean> getDiscountList() {
        List<OrderPlaceDiscountUploadBean> uploadBeans = new ArrayList<>();
        for (OrderPlaceDiscountBean bean : mAdapterDiscount.getData()) {
            OrderPlaceDiscountUploadBean orderPlaceDiscountUploadBean = new OrderPlaceDiscountUploadBean();
            orderPlaceDiscountUploadBean.policyId = bean.id;
            orderPlaceDiscountUploadBean.moneyDiscount = bean.moneyPolicy;
            orderPlaceDiscountUploadBean.policyName = bean.policyName;
            uploadBeans.add(orderPlaceDiscountUploadBean);
        }
        return uploadBeans;
    }

    /**
     * 是否全部定价
     */
    public boolean isDiscountPrice() {
        // Same rule for discounts: an empty list gives true, and any moneyDiscount of 0 gives
        // false.
        boolean isPrice = true;
        //判断是否定价
        List<OrderPlaceDiscountUploadBean> goodsList = getDiscountList();
        for (OrderPlaceDiscountUploadBean bean : goodsList) {
            if (bean.moneyDiscount == 0) {
                //没定价
                isPrice = false;
                break;
            }
        }
        return isPrice;
    }

    public double getGoodsMoney() {
        // Parses the text last written by onRefreshMoney rather than summing the adapter data
        // again.
        return NumberUtil.stringToDouble(UIUtil.getText(mEtMoney));
    }

    public double getMoneyDiscount() {
        return NumberUtil.stringToDouble(UIUtil.getText(mEtDiscount));
    }

    public double getFreightPrice() {
        // Reads the freight as typed or as set by initData, which is the per-unit value, not the
        // order total.
        return NumberUtil.stringToDouble(UIUtil.getText(mEtFreight));
    }


    public double getQuantity() {
        return NumberUtil.stringToDouble(UIUtil.getText(mTvNumber));
    }

    /**
     * Returns the id of the first selected delivery point, or an empty string when none is
     * selected.
     */
    public String getDeliveryId() {
        for (DeliverListBean deliverListBean : mAdapterPlace.getData()) {
            if (deliverListBean.isSelect) {
                return deliverListBean.id;
            }
        }
        return "";
    }
}
