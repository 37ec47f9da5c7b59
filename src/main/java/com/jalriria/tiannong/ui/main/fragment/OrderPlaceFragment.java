/*
 * Lets a salesperson place an order for a dealer. init registers for EventBus messages and creates
 * OrderPlaceHelper, which holds the dealer, goods, discount, freight and loading-site data, and
 * AddressUtil, which holds the shipping and vehicle data. The first time the page is visible, the
 * presenter is asked for the delivery list, and the answer comes back through intDeliverData or
 * intDeliverFail. submitClick checks the input in a fixed order, stops at the first problem with a
 * message, and fills a parameter map that the presenter sends with submitPrice. submitPriceSuccess
 * clears the saved order data, opens the order list and resets both helpers.
 */
package com.jalriria.tiannong.ui.main.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.dialog.DialogBuilder;
import com.base.fragment.BaseLoadFragment;
import com.base.util.FastJsonUtils;
import com.base.util.HttpParamUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.base.util.click.AntiShake;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.login.base.bean.DeliverListBean;
import com.jalriria.tiannong.ui.main.contract.OrderPlaceContract;
import com.jalriria.tiannong.ui.main.helper.OrderPlaceHelper;
import com.jalriria.tiannong.ui.main.pop.ContractQuestionPop;
import com.jalriria.tiannong.ui.main.presenter.OrderPlacePresenter;
import com.jalriria.tiannong.ui.order.activity.OrderActivity;
import com.jalriria.tiannong.util.AddressUtil;
import com.jalriria.tiannong.util.SPOrderUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 业务员代下单
 */
public class OrderPlaceFragment extends BaseLoadFragment<OrderPlacePresenter> implements OrderPlaceContract.View {

    /**
     * The radio group is shown only for the identity "idType4". For that identity, a checked
     * mRbClient sends isForce 0 and any other choice sends 1.
     */
    @BindView(R.id.rb_client) RadioButton mRbClient;
    @BindView(R.id.rb_sell) RadioButton mRbSell;
    @BindView(R.id.rg) RadioGroup mRadioGroup;
    @BindView(R.id.tv_refresh) TextView mTvRefresh;
    @BindView(R.id.tv_submit) TextView mTvSubmit;
    @BindView(R.id.cb_contract) CheckBox mCbContract;
    @BindView(R.id.et_contract) EditText mEtContract;
    @BindView(R.id.ll_contract_orange) LinearLayout mLlContractOrange;
    /**
     * Read on every submit and reset after a successful one. It is created in init, so it is null
     * until init has run.
     */
    private OrderPlaceHelper mHelper;
    /**
     * Created on the first question tap and reused after that.
     */
    private ContractQuestionPop mContractPop;
    /**
     * Supplies the ship type, receiver fields and car number for the submit, and is refilled by
     * setAddressData after a successful submit.
     */
    private AddressUtil mAddressUtil;
    /**
     * Built on the first failed delivery-list load and shown again on later failures.
     */
    private DialogBuilder mDialogFail;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_order_place;
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy only if registered, so a destroy that runs
        // without init does not fail.
        EventBus.getDefault().register(this);
        mHelper = new OrderPlaceHelper(mActivity, this);
        mAddressUtil = new AddressUtil(mActivity, this);
        mAddressUtil.setAddressData();
        // The client option is preselected, so an "idType4" user who changes nothing submits
        // isForce 0.
        if (SPUtils.getInstance().getIdentity().equals("idType4")) {
            mRbClient.setChecked(true);
            mRadioGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void userFirstVisible() {
        // This is the first load of the delivery list. The refresh button repeats the same call
        // when loading fails.
        mPresenter.getDeliverList(true, mTvRefresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMsg(EventMsgBean bean) {
        // Only cart refresh or start messages reset the helper, and only while logged in. All
        // other messages are ignored.
        if (bean.msg == EventMsgBean.REFRESH_SHOP_CART || bean.msg == EventMsgBean.START_SHOP_CART) {
            if (SPUtils.getInstance().isLogin()) {
                mHelper.initNewData();
            }
        }
    }

    @Override
    protected OrderPlacePresenter createPresenter() {
        return new OrderPlacePresenter();
    }

    @Override
    public void intDeliverData(List<DeliverListBean> list) {
        mHelper.initPlaceData(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both helpers receive every result, whatever its requestCode.
        mHelper.onActivityResult(requestCode, resultCode, data);
        mAddressUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void userVisible() {
        initImmersionBar();
    }

    private void initImmersionBar() {
        // ImmersionBar is not set up when the fragment has no host activity.
        if (mActivity == null) {
            return;
        }
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.white)
                .init();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_refresh) void refreshClick() {
        mPresenter.getDeliverList(true, mTvRefresh);
    }

    @OnClick(R.id.tv_submit) void submitClick(View view) {
        // A tap that isFastClick reports as too quick is ignored, so double taps do not send the
        // order twice.
        if (AntiShake.isFastClick()) return;

        // The role is checked before any input, so a user without the right role never sees a
        // field error.
        if (!UIUtil.isOrderSell()) {
            showErrorInfo("非片区经理、大区经理身份不能进行代下单");
            return;
        }
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        if (TextUtils.isEmpty(mHelper.getUserId())) {
            showErrorInfo("请选择经销商");
            return;
        }
        map.put("userId", mHelper.getUserId());

        // Goods must exist before their prices are checked, and prices are checked before the item
        // list is serialized into itemList.
        if (mHelper.getGoodsList().isEmpty()) {
            showErrorInfo("请先添加商品");
            return;
        }
        if (!mHelper.isGoodsPrice()) {
            showErrorInfo("商品单价不能为0");
            return;
        }
        map.put("itemList", FastJsonUtils.list2Json(mHelper.getGoodsList()));
        if (!mHelper.isDiscountPrice()) {
            showErrorInfo("优惠金额不能为0，请重新输入。如没有优惠，可侧滑删除");
            return;
        }
        map.put("policyList", FastJsonUtils.list2Json(mHelper.getDiscountList()));
        // A goods total of 0 is rejected. A discount total of 0 passes the next check, because
        // only negative values fail there.
        if (mHelper.getGoodsMoney() <= 0) {
            showErrorInfo("货款总价异常");
            return;
        }
        map.put("moneyGoods", mHelper.getGoodsMoney());
        if (mHelper.getMoneyDiscount() < 0) {
            showErrorInfo("优惠金额异常");
            return;
        }
        map.put("moneyDiscount", mHelper.getMoneyDiscount());
        // Equal totals pass. For example, goods 100 and discount 100 is accepted, while goods 100
        // and discount 120 stops here.
        if (mHelper.getGoodsMoney() < mHelper.getMoneyDiscount()) {
            showErrorInfo("优惠金额不能超过商品总价，请重新填写优惠金额");
            return;
        }
        if (mHelper.getFreightPrice() < 0) {
            showErrorInfo("运费单价异常");
            return;
        }
        map.put("freightPrice", mHelper.getFreightPrice());
        if (TextUtils.isEmpty(mHelper.getDeliveryId())) {
            showErrorInfo("请选择装货厂址");
            return;
        }
        map.put("deliveryId", mHelper.getDeliveryId());
        // quantity is sent as the helper reports it, with no check.
        map.put("quantity", mHelper.getQuantity());

        map.put("shipType", mAddressUtil.getShipType());
        // The receiver name, phone and address are required and sent only when isAddressCheck is
        // true. Otherwise the map has no receiverName, telNum or address.
        if (mAddressUtil.isAddressCheck()) {
            if (TextUtils.isEmpty(mAddressUtil.getReceiverName())) {
                showErrorInfo("请填写收货人姓名");
                return;
            }
            map.put("receiverName", mAddressUtil.getReceiverName());
            if (TextUtils.isEmpty(mAddressUtil.getReceiverMobile())) {
                showErrorInfo("请填写收货人手机号");
                return;
            }
            map.put("telNum", mAddressUtil.getReceiverMobile());
            if (TextUtils.isEmpty(mAddressUtil.getAddressDetail())) {
                showErrorInfo("请填写收货人详细地址");
                return;
            }
            map.put("address", mAddressUtil.getAddressDetail());
        }
        // A car number is required for every ship type.
        if (TextUtils.isEmpty(mAddressUtil.getCarNumber())) {
            showErrorInfo("请输入运输车辆车牌号码");
            return;
        }
        if (!TextUtils.isEmpty(mAddressUtil.getCarNumber())) {
            map.put("carNumber", mAddressUtil.getCarNumber());
        }

        // The remark is sent only when the box is checked and the text is not empty. Text left in
        // the field after unchecking is not sent.
        map.put("isContract", (mCbContract.isChecked() ? 1 : 0));
        String remark = UIUtil.getText(mEtContract);
        if (mCbContract.isChecked() && !TextUtils.isEmpty(remark)) {
            map.put("remark", remark);
        }

        if (SPUtils.getInstance().getIdentity().equals("idType4")) {
            // 0 不强制   1 强制
            map.put("isForce", (mRbClient.isChecked() ? 0 : 1));
        } else {
            map.put("isForce", 0);
        }

        // 点击提交后，判断保存键盘
        mAddressUtil.setNewKeyboard(mAddressUtil.getCarNumber());

        // On success the presenter calls submitPriceSuccess.
        mPresenter.submitPrice(map, mTvSubmit);
    }

    @Override
    public void submitPriceSuccess(String info) {
        showErrorInfo("提交成功");
        // The saved order data is cleared before the order list opens, and then both helpers are
        // reset so the form starts empty.
        SPOrderUtils.getInstance().clearAll();
        startActivity(new Intent(mActivity, OrderActivity.class));
        mHelper.initNewData();
        mAddressUtil.setAddressData();
    }

    @OnClick(R.id.iv_contract_question) void questionClicked() {
        if (mContractPop == null) {
            mContractPop = new ContractQuestionPop(mActivity);
        }
        mContractPop.showPopupWindow();
    }

    @OnClick(R.id.cb_contract) void cbClicked() {
        // The remark area is visible only while the box is checked. Unchecking hides it but keeps
        // its text.
        mLlContractOrange.setVisibility(mCbContract.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void intDeliverFail() {
        // The dialog only dismisses itself. Reloading is left to the refresh button, as its
        // message says.
        if (mDialogFail == null) {
            mDialogFail = DialogBuilder.create(mActivity)
                    .setDialogType(true)
                    .setMessage("装货厂址发货地获取失败，请点击刷新手动获取")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, getResources().getColor(R.color.def_orange))
                    .build();
        }
        mDialogFail.show();
    }

}
