/*
 * Lets the user submit the cart goods passed in the intent either as a ship-notice order or as an
 * inquiry sheet, chosen by the boolean extra "type". init reads the extras, fills the list and
 * asks the presenter for addresses, which come back through initAddress into AddressUtil.
 * submitClick builds the request map from the listed goods and from AddressUtil's ship type,
 * address and car number, then hands it to the presenter. On success, submitOrderSuccess opens the
 * order detail screen, reports RESULT_OK and closes this one.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.FastJsonUtils;
import com.base.util.HttpParamUtil;
import com.base.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.ShopCartGoodsBean;
import com.jalriria.tiannong.ui.mine.bean.AddressListBean;
import com.jalriria.tiannong.ui.order.adapter.OrderSubmitPriceAdapter;
import com.jalriria.tiannong.ui.order.contract.OrderSubmitContract;
import com.jalriria.tiannong.ui.order.presenter.OrderSubmitPresenter;
import com.jalriria.tiannong.util.AddressUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderSubmitPriceActivity extends BaseLoadActivity<OrderSubmitPresenter> implements OrderSubmitContract.View {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ll_contract)
    LinearLayout mLlContract;
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.ll_contract_orange)
    LinearLayout mLlContractOrange;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Holds the delivery choice; it is queried for ship type, address id, car number and keyboard
     * state, and receives addresses from initAddress and results from onActivityResult.
     */
    private AddressUtil mAddressUtil;
    private OrderSubmitPriceAdapter mAdapter;
    private boolean mIsNeedContract;// true 通知发货单，false 询价单

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_submit_price;
    }

    @Override
    protected OrderSubmitPresenter createPresenter() {
        return new OrderSubmitPresenter();
    }

    /**
     * 初始化界面
     */
    @Override
    protected void init() {
        Intent intent = getIntent();
        // A missing extra reads as false, so the screen defaults to the inquiry sheet with both
        // contract panels hidden.
        mIsNeedContract = intent.getBooleanExtra("type", false);
        mTitleView.setMiddleText(mIsNeedContract ? "通知发货单" : "提交询价单");
        List<ShopCartGoodsBean> beanList = (List<ShopCartGoodsBean>) intent.getSerializableExtra("bean");

        mPresenter.getAddressList();

        // initAddress and onActivityResult both call into this object, so it must exist before the
        // address callback or any activity result arrives.
        mAddressUtil = new AddressUtil(this);
        mAddressUtil.setCarNumberFill(false);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderSubmitPriceAdapter();
        mRecycler.setAdapter(mAdapter);
        mAdapter.setNewData(beanList);

        mLlContract.setVisibility(mIsNeedContract ? View.VISIBLE : View.GONE);
        mLlContractOrange.setVisibility(mIsNeedContract ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void initAddress(List<AddressListBean> beanList) {
        mAddressUtil.setAddressDate(beanList);
    }

    /**
     * 点击提交
     */
    @OnClick(R.id.tv_submit)
    void submitClick() {
        List<ShopCartGoodsBean> beanList = mAdapter.getData();
        // With nothing listed, return quietly without an error or a request.
        if (beanList.isEmpty()) {
            return;
        }
        List cartIds = new ArrayList<>();
        for (ShopCartGoodsBean bean : beanList) {
            cartIds.add(bean.id);
        }

        Map<String, Object> parameter = HttpParamUtil.getParamDeftMap();
        parameter.put("cartIds", FastJsonUtils.list2Json(cartIds));//需要下单的购物车ID
        parameter.put("shipType", mAddressUtil.getShipType());//配送方式
        parameter.put("isContract", mIsNeedContract ? 1 : 0);//1 生成通知发货单，0 生成询价单

        //地址验证(如果需要地址)
        if (mAddressUtil.isAddressCheck()) {
            // An address that is required but not chosen shows the error and sends nothing; when
            // no address is required, addressId is left out of the map.
            if (TextUtils.isEmpty(mAddressUtil.getAddressId())) {
                showErrorInfo("请选择送货上门地址");
                return;
            } else {
                parameter.put("addressId", mAddressUtil.getAddressId());//收货地址ID
            }
        }

        // Null and empty both skip the key, so carNumber is sent only when one was entered.
        if (!TextUtils.isEmpty(mAddressUtil.getCarNumber())) {
            parameter.put("carNumber", mAddressUtil.getCarNumber());//车牌号
        }
        // Runs only after every check has passed, just before the request, and with the current
        // car number even when it is empty.
        mAddressUtil.setNewKeyboard(mAddressUtil.getCarNumber());

        mPresenter.submitOrder(parameter, mTvSubmit);
    }

    /**
     * Starts the detail screen with the returned order id, sets RESULT_OK so the caller learns an
     * order was made, and finishes so back does not return to this form.
     */
    @Override
    public void submitOrderSuccess(String orderId) {
        Intent intent = new Intent(this, OrderPriceDetailActivity.class);
        intent.putExtra("id", orderId);
        startActivity(intent);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unchanged after the base class has handled it.
        mAddressUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open keyboard and stays here; only with no keyboard showing does it
        // finish. The method returns false for every key and never calls super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAddressUtil.isShowKeyboard()) {
                mAddressUtil.hideKeyboard();
                return false;
            }
            finish();
        }
        return false;
    }
}
