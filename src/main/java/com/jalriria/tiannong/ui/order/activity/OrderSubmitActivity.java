/*
 * Confirms cart items passed in the intent as a serializable list under "bean", shows their total,
 * and turns them into an order. init asks the presenter for saved addresses, which initAddress
 * later hands to AddressUtil, then fills the adapter and computes the total once. submitClick
 * sends the cart item ids together with the shipping choice from AddressUtil. On success,
 * submitOrderSuccess opens GoPayActivity with the new order id, returns RESULT_OK and closes this
 * screen.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.FastJsonUtils;
import com.base.util.HttpParamUtil;
import com.base.util.MathUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.ShopCartGoodsBean;
import com.jalriria.tiannong.ui.mine.bean.AddressListBean;
import com.jalriria.tiannong.ui.order.adapter.OrderSubmitAdapter;
import com.jalriria.tiannong.ui.order.contract.OrderSubmitContract;
import com.jalriria.tiannong.ui.order.presenter.OrderSubmitPresenter;
import com.jalriria.tiannong.util.AddressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderSubmitActivity extends BaseLoadActivity<OrderSubmitPresenter> implements OrderSubmitContract.View {

    @BindView(R.id.recycler)
    RecyclerView      mRecycler;
    @BindView(R.id.tv_price)
    TextView          mTvPrice;
    @BindView(R.id.tv_all_price)
    TextView          mTvAllPrice;
    @BindView(R.id.tv_submit)
    TextView          mTvSubmit;
    private OrderSubmitAdapter mAdapter;
    /**
     * Holds the ship type, the selected address and the car number read by submitClick.
     */
    private AddressUtil        mAddressUtil;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_submit;
    }

    @Override
    protected void init() {
        // Unchecked cast of the serializable extra; the adapter receives this list as its data.
        List<ShopCartGoodsBean> list = (List<ShopCartGoodsBean>) getIntent().getSerializableExtra("bean");

        mPresenter.getAddressList();

        mAddressUtil = new AddressUtil(this);
        mAddressUtil.setCarNumberFill(false);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderSubmitAdapter();
        mRecycler.setAdapter(mAdapter);
        mAdapter.setNewData(list);
        // The total is computed only here, from the adapter data just set, so later changes to the
        // list would not update it.
        getGoodsTotal();
    }

    @Override
    protected OrderSubmitPresenter createPresenter() {
        return new OrderSubmitPresenter();
    }

    private void getGoodsTotal() {
        List<ShopCartGoodsBean> list = mAdapter.getData();
        double money = 0;
        for (ShopCartGoodsBean bean : list) {
            // Adds MathUtil.mul(quantity, addPrice) for each item onto a running sum that starts
            // at 0.
            money = MathUtil.add(money, MathUtil.mul(bean.quantity, bean.addPrice));
        }
        // The double is concatenated directly, so a whole amount prints with one decimal, for
        // example ¥11.0; both price views show the same figure.
        mTvPrice.setText("¥" + money);
        mTvAllPrice.setText("¥" + money);
    }

    @Override
    public void initAddress(List<AddressListBean> list) {
        mAddressUtil.setAddressDate(list);
    }

    @OnClick(R.id.tv_submit)
    void submitClick() {
        List<ShopCartGoodsBean> list = mAdapter.getData();
        // An empty cart returns silently, without any message.
        if (list.isEmpty()) {
            return;
        }
        List<String> idList = new ArrayList<>();
        for (ShopCartGoodsBean bean : list) {
            idList.add(bean.id);
        }
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        // The ids go to the server as one JSON array string under cartIds, in adapter order.
        map.put("cartIds", FastJsonUtils.list2Json(idList));
        map.put("shipType", mAddressUtil.getShipType());
        // An address id is required only when address delivery is checked; otherwise only shipType
        // is sent.
        if (mAddressUtil.isAddressCheck()) {
            if (TextUtils.isEmpty(mAddressUtil.getAddressId())) {
                showErrorInfo("请选择送货上门地址");
                return;
            }
            map.put("addressId", mAddressUtil.getAddressId());
        }
        // The car number is optional and is sent only when non-empty.
        if (!TextUtils.isEmpty(mAddressUtil.getCarNumber())) {
            map.put("carNumber", mAddressUtil.getCarNumber());
        }

        mAddressUtil.setNewKeyboard(mAddressUtil.getCarNumber());
        //生成订单
        mPresenter.submitOrder(map, mTvSubmit);
    }

    @Override
    public void submitOrderSuccess(String orderId) {
        // The payment screen is started before finish, so it replaces this screen and receives the
        // order id under "id".
        Intent intent = new Intent(this, GoPayActivity.class);
        intent.putExtra("id", orderId);
        startActivity(intent);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mAddressUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // The first back press hides AddressUtil's keyboard if it is open; a later press
            // closes the screen.
            if(mAddressUtil.isShowKeyboard()){
                mAddressUtil.hideKeyboard();
            }else{
                finish();
            }
        }
        return false;
    }
}
