/*
 * Drives an order-entry screen. It binds a swipeable goods list, a swipeable discount-rule list, a
 * two-column delivery-method grid, the client name and a freight field. Picker screens are started
 * through the fragment, and their results come back via onActivityResult, which edits the lists or
 * the client. Every change goes through onRefreshMoney, which recomputes the totals into the text
 * fields and saves the draft in SPOrderUtils. initNewData restores that draft, and the getters
 * read the displayed totals back for submission.
 */
package com.jalriria.tiannong.ui.main.helper;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.base.util.MathUtil;
import com.base.util.NumberUtil;
import com.base.util.UIUtil;
import com.base.util.ViewUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.activity.ClientActivity;
import com.jalriria.tiannong.ui.login.base.bean.DeliverListBean;
import com.jalriria.tiannong.ui.main.activity.DiscountActivity;
import com.jalriria.tiannong.ui.main.activity.OrderPlaceGoodActivity;
import com.jalriria.tiannong.ui.main.adapter.OrderPlaceAddressAdapter;
import com.jalriria.tiannong.ui.main.adapter.OrderPlaceDiscountAdapter;
import com.jalriria.tiannong.ui.main.adapter.OrderPlaceGoodAdapter;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceClientBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceDiscountBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceDiscountUploadBean;
import com.jalriria.tiannong.ui.main.bean.orderplace.OrderPlaceGoodsBean;
import com.jalriria.tiannong.ui.main.listener.OrderSellPriceListener;
import com.jalriria.tiannong.util.SPOrderUtils;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 下单订单类
 */

public class OrderPlaceHelper implements View.OnClickListener, OrderSellPriceListener, TextWatcher {

    /**
     * mEtMoney and mEtDiscount only receive values computed by onRefreshMoney; getGoodsMoney and
     * getMoneyDiscount parse them back, so the text is the stored total.
     */
    private EditText mEtMoney;
    private EditText mEtDiscount;
    private EditText mEtFreight;
    private OrderPlaceGoodAdapter mAdapterGood;
    private OrderPlaceDiscountAdapter mAdapterDiscount;
    private OrderPlaceAddressAdapter mAdapterPlace;
    /**
     * The activity is used only to find views and build intents; the fragment starts the pickers,
     * so their results land in the fragment, which has to pass them on to onActivityResult here.
     */
    private Activity mActivity;
    private Fragment mFragment;

    private TextView mTvName, mTvTotal, mTvNumber;

    /**
     * These request codes tell the three pickers apart in onActivityResult.
     */
    private static final int REQUEST_CODE_GOOD = 1;
    private static final int REQUEST_CODE_DISCOUNT = 2;
    private static final int REQUEST_CODE_CLIENT = 3;

    /**
     * 用户id
     */
    private String mUserId;

    /**
     * The order matters: the adapters and views must exist before initNewData fills them and calls
     * onRefreshMoney.
     */
    public OrderPlaceHelper(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;

        initGoodsInfo();
        initDiscount();
        initAddress();
        initView();
        initNewData();
    }

    private void initGoodsInfo() {
        mAdapterGood = new OrderPlaceGoodAdapter(this);

        SwipeRecyclerView recycler = mActivity.findViewById(R.id.recycler_good);
        mActivity.findViewById(R.id.fl_add_good).setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));

        recycler.setSwipeMenuCreator(ViewUtil.getSwipeMenuCreator(mActivity));
        // Removing a swiped goods row recomputes the totals, and through onRefreshMoney it also
        // saves the shorter list.
        recycler.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                mAdapterGood.remove(position);
                onRefreshMoney();
            }
        });
        recycler.setAdapter(mAdapterGood);
    }

    private void initDiscount() {

        mAdapterDiscount = new OrderPlaceDiscountAdapter(this);

        SwipeRecyclerView recycler = mActivity.findViewById(R.id.recycler_discount);
        mActivity.findViewById(R.id.fl_add_discount).setOnClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));

        recycler.setSwipeMenuCreator(ViewUtil.getSwipeMenuCreator(mActivity));
        // Same as for goods: a removed discount rule drops out of the total and out of the saved
        // draft.
        recycler.setOnItemMenuClickListener(new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int position) {
                menuBridge.closeMenu();
                mAdapterDiscount.remove(position);
                onRefreshMoney();
            }
        });
        recycler.setAdapter(mAdapterDiscount);
    }

    private void initAddress() {
        RecyclerView recycler = mActivity.findViewById(R.id.recycler_address);
        recycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mAdapterPlace = new OrderPlaceAddressAdapter();
        recycler.setAdapter(mAdapterPlace);
    }

    private void initView() {
        mTvName = mActivity.findViewById(R.id.tv_user_name);
        mActivity.findViewById(R.id.ll_user).setOnClickListener(this);
        mTvTotal = mActivity.findViewById(R.id.tv_total);
        mTvNumber = mActivity.findViewById(R.id.tv_number);
        mEtMoney = mActivity.findViewById(R.id.et_money);
        mEtDiscount = mActivity.findViewById(R.id.et_discount);
        mEtFreight = mActivity.findViewById(R.id.et_freight);
        UIUtil.setEditMoney(mEtFreight);
        // Each edit of the freight triggers afterTextChanged and a recompute; onRefreshMoney
        // writes only the other fields, so this cannot loop.
        mEtFreight.addTextChangedListener(this);
    }

    /**
     * Public so the caller can reload the saved draft. If no client with a non-empty userId is
     * saved, a prompt is shown, and mUserId keeps its previous value, which is null on first use.
     */
    public void initNewData() {
        OrderPlaceClientBean clientBean = SPOrderUtils.getInstance().getOrderPlaceClientBean();
        if (clientBean != null && !TextUtils.isEmpty(clientBean.userId)) {
            mUserId = clientBean.userId;

            // The client name is followed by the identity label in gray, inside full-width
            // parentheses, only when a label exists.
            SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild(clientBean.userName);
            if (!TextUtils.isEmpty(clientBean.identityName)) {
                simplifySpanBuild.append(new SpecialTextUnit("（" + clientBean.identityName + "）", UIUtil.getColor(R.color.ui_text_color_gray), 13));
            }
            mTvName.setText(simplifySpanBuild.build());
        } else {
            mTvName.setText("请选择经销商");
        }

        mAdapterGood.setNewData(SPOrderUtils.getInstance().getOrderPlaceGoodsBean());
        mAdapterDiscount.setNewData(SPOrderUtils.getInstance().getOrderPlaceDiscountBean());
        onRefreshMoney();

    }

    public void initPlaceData(List<DeliverListBean> data) {
        mAdapterPlace.setNewData(data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_add_good://添加商品
                Intent intent = new Intent(mActivity, OrderPlaceGoodActivity.class);
                // The current goods go to the picker as a Serializable extra, so it starts from
                // the present selection; its result replaces the whole list.
                intent.putExtra("bean", (Serializable) mAdapterGood.getData());
                mFragment.startActivityForResult(intent, REQUEST_CODE_GOOD);
                break;
            case R.id.fl_add_discount: //文规则
                mFragment.startActivityForResult(new Intent(mActivity, DiscountActivity.class), REQUEST_CODE_DISCOUNT);
                break;
            case R.id.ll_user://选择经销商
                mFragment.startActivityForResult(new Intent(mActivity, ClientActivity.class).putExtra("type", true), REQUEST_CODE_CLIENT);
                break;

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results leave the lists, the client and the totals unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_GOOD:
                List<OrderPlaceGoodsBean> goodBean = (List<OrderPlaceGoodsBean>) data.getSerializableExtra("bean");
                // Goods results replace the adapter data, unlike discount results, which are
                // appended.
                mAdapterGood.setNewData(goodBean);
                mAdapterGood.notifyDataSetChanged();
                SPOrderUtils.getInstance().setOrderPlaceGoodsBean(mAdapterGood.getData());
                onRefreshMoney();
                break;
            case REQUEST_CODE_DISCOUNT:
                List<OrderPlaceDiscountBean> discountBean = (List<OrderPlaceDiscountBean>) data.getSerializableExtra("bean");
                // addData appends, so choosing a rule already listed adds a second row, and its
                // amount is summed twice.
                mAdapterDiscount.addData(discountBean);
                SPOrderUtils.getInstance().setOrderPlaceDiscountBean(mAdapterDiscount.getData());
                onRefreshMoney();
                break;
            case REQUEST_CODE_CLIENT:
                // The client picker returns the display name, the identity label under the "type"
                // key, and the id. All three are saved so that initNewData can restore them.
                String userName = data.getStringExtra("name");
                String identityName = data.getStringExtra("type");
                mUserId = data.getStringExtra("id");

                SimplifySpanBuild simplifySpanBuild = new SimplifySpanBuild(userName);
                if (!TextUtils.isEmpty(identityName)) {
                    simplifySpanBuild.append(new SpecialTextUnit("（" + identityName + "）", UIUtil.getColor(R.color.ui_text_color_gray), 13));
                }
                mTvName.setText(simplifySpanBuild.build());
                OrderPlaceClientBean bean = new OrderPlaceClientBean();
                bean.userName = userName;
                bean.userId = mUserId;
                bean.identityName = identityName;
                SPOrderUtils.getInstance().setOrderPlaceClientBean(bean);
                break;
        }
    }

    @Override
    public void onRefreshMoney() {
        double number = 0;
        double money = 0;
        for (OrderPlaceGoodsBean bean : mAdapterGood.getData()) {
            money = MathUtil.add(money, MathUtil.mul(bean.quantity, bean.salesPrice));
            number = MathUtil.add(number, bean.quantity);
        }
        double moneyDiscount = 0;
        for (OrderPlaceDiscountBean bean : mAdapterDiscount.getData()) {
            moneyDiscount = MathUtil.add(moneyDiscount, bean.moneyPolicy);
        }
        double freight = NumberUtil.stringToDouble(UIUtil.getText(mEtFreight), 0);

        // The values are written through double's toString, for example "33.0"; the getters below
        // parse these strings back.
        mEtMoney.setText(money + "");
        mEtDiscount.setText(moneyDiscount + "");
        mTvNumber.setText(number + "");

        double goodMoney = MathUtil.sub(money, moneyDiscount);
        double freightMoney = MathUtil.mul(number, freight);
        // Nothing stops this from going negative when the discounts exceed the goods sum.
        mTvTotal.setText("¥" + MathUtil.add(goodMoney, freightMoney));

        //更新
        SPOrderUtils.getInstance().setOrderPlaceGoodsBean(mAdapterGood.getData());
        SPOrderUtils.getInstance().setOrderPlaceDiscountBean(mAdapterDiscount.getData());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the freight field has this watcher, so this runs on freight edits alone.
        onRefreshMoney();
    }

    /**
     * 拿到商品数据
     *
     * @return
     */
    public List<OrderPlaceGoodsBean> getGoodsList() {
        return mAdapterGood.getData();
    }

    /**
     * 是否填了商品价格
     *
     * @return
     */
    public boolean isGoodsPrice() {
        // Returns false as soon as any line has a price of exactly 0; an empty goods list returns
        // true.
        for (OrderPlaceGoodsBean bean : getGoodsList()) {
            if (bean.salesPrice == 0) {
                return false;
            }
        }
        return true;
    }


    /**
     * 拿到文规则
     *
     * @return
     */
    public List<OrderPlaceDiscountUploadBean> getDiscountList() {
        // A new list is built on each call, mapping each rule's id, amount and name into upload
        // form; the adapter data is not changed.
        List<OrderPlaceDiscountUploadBean> list = new ArrayList<>();
        for (OrderPlaceDiscountBean bean : mAdapterDiscount.getData()) {
            OrderPlaceDiscountUploadBean item = new OrderPlaceDiscountUploadBean();
            item.policyId = bean.id;
            item.moneyDiscount = bean.moneyPolicy;
            item.policyName = bean.policyName;
            list.add(item);
        }
        return list;
    }

    /**
     * 是否填了文规则价格
     *
     * @return
     */
    public boolean isDiscountPrice() {
        // Returns false if any rule amount is exactly 0; with no rules it returns true.
        for (OrderPlaceDiscountUploadBean bean : getDiscountList()) {
            if (bean.moneyDiscount == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 拿到商品总价格
     *
     * @return
     */
    public double getGoodsMoney() {
        // This reads the last value shown by onRefreshMoney, not a fresh sum over the adapter.
        return NumberUtil.stringToDouble(UIUtil.getText(mEtMoney));
    }

    /**
     * 拿到文规则总价格
     *
     * @return
     */
    public double getMoneyDiscount() {
        return NumberUtil.stringToDouble(UIUtil.getText(mEtDiscount));
    }

    /**
     * 拿到运费总价格
     *
     * @return
     */
    public double getFreightPrice() {
        // Unlike onRefreshMoney, this uses the one-argument stringToDouble, with no explicit
        // default for empty text.
        return NumberUtil.stringToDouble(UIUtil.getText(mEtFreight));
    }

    /**
     * 拿到总数量
     *
     * @return
     */
    public double getQuantity() {
        // The quantity is parsed back from the count label, which onRefreshMoney sets to the
        // summed line quantities.
        return NumberUtil.stringToDouble(UIUtil.getText(mTvNumber));
    }

    /**
     * 拿到配送方式
     *
     * @return
     */
    public String getDeliveryId() {
        // Returns the id of the first selected delivery method in list order, or an empty string
        // when none is selected.
        for (DeliverListBean bean : mAdapterPlace.getData()) {
            if (bean.isSelect) {
                return bean.id;
            }
        }
        return "";
    }

    /**
     * 拿到用户名id
     *
     * @return
     */
    public String getUserId() {
        // This can be null when no client has been saved or picked yet.
        return mUserId;
    }
}
