/*
 * Lets the user review an order and submit a price quote for it. init reads the order id from the
 * launching intent and asks the presenter for the order detail. The callback initOrderDetail fills
 * the title, OrderSellPriceHelper, AddressUtil and the contract checkbox and text, then requests
 * the delivery list. Goods, discounts, freight and loading address live in the helper, and
 * shipping fields live in AddressUtil. submitClick checks all of them, builds one parameter map
 * for the presenter, and on success posts a refresh event, returns RESULT_OK and closes.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseLoadActivity;
import com.base.util.FastJsonUtils;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.base.view.TitleView;
import com.gyf.immersionbar.ImmersionBar;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.login.base.bean.DeliverListBean;
import com.jalriria.tiannong.ui.main.pop.ContractQuestionPop;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.order.contract.OrderSellPriceContract;
import com.jalriria.tiannong.ui.order.helper.OrderSellPriceHelper;
import com.jalriria.tiannong.ui.order.presenter.OrderSellPricePresenter;
import com.jalriria.tiannong.util.AddressUtil;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderSellPriceActivity extends BaseLoadActivity<OrderSellPricePresenter> implements OrderSellPriceContract.View {
    @BindView(R.id.titleView)
    TitleView mTitleView;
    @BindView(R.id.cb_contract)
    CheckBox mCbContract;
    @BindView(R.id.et_contract)
    EditText  mEtContract;
    @BindView(R.id.ll_contract_orange)
    LinearLayout mLlContractOrange;
    @BindView(R.id.tv_refresh)
    TextView  mTvRefresh;
    @BindView(R.id.tv_submit)
    TextView  mTvSubmit;
    private OrderSellPriceHelper mHelper;
    /**
     * Order detail delivered by the presenter; it stays null until initOrderDetail runs, and
     * submitClick does nothing while it is null.
     */
    private OrderDetailBean      mOrderBean;
    /**
     * Taken from the intent extra "id" and sent back as orderId on submit.
     */
    private String mOrderId;
    private AddressUtil mAddressUtil;
    /**
     * Created on the first tap on the contract question icon and reused on later taps.
     */
    private ContractQuestionPop mContractPop;

    @Override
    protected void initImmersionBar() {
        // keyboardEnable lets the layout adjust for the soft keyboard, and fitsSystemWindows keeps
        // content below the white status bar with dark icons.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.white).init();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_sell_price;
    }

    @Override
    protected void init() {
        mAddressUtil = new AddressUtil(this);
        // getStringExtra yields null when the extra is absent, and that null is still passed to
        // getOrderDetail.
        mOrderId = getIntent().getStringExtra("id");
        // The helper and AddressUtil are created before the detail request because initOrderDetail
        // uses both of them.
        mHelper = new OrderSellPriceHelper(this);

        mPresenter.getOrderDetail(mOrderId);
    }

    @Override
    protected OrderSellPricePresenter createPresenter() {
        return new OrderSellPricePresenter();
    }

    @Override
    public void initOrderDetail(OrderDetailBean bean) {
        mOrderBean = bean;
        // isForce equal to 1 selects the re-order title and any other value selects the
        // submit-quote title; the same value is sent back unchanged as isForce.
        mTitleView.setMiddleText(mOrderBean.isForce==1?"重新下单":"提交报价");
        mHelper.initData(bean);
        //默认初始化式刷新仓库地址
        mPresenter.getDeliverList(true, mTvRefresh);
        // AddressUtil is prefilled from the same order detail, so the shipping fields start from
        // the order's saved values.
        mAddressUtil.setAddressData(bean);

        //是否同意合同会预填充
        mCbContract.setChecked(bean.isContract==1);
        // The description block is visible only when isContract is 1, which matches the checkbox;
        // cbClicked keeps the two in step after user taps.
        mLlContractOrange.setVisibility(bean.isContract == 1 ? View.VISIBLE : View.GONE);
        //如果有签约意向描述 直接填充
        if (!TextUtils.isEmpty(bean.remark)) {
            mEtContract.setText(bean.remark);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the helper first and then to AddressUtil; this class never inspects
        // the request code itself.
        mHelper.onActivityResult(requestCode, resultCode, data);
        mAddressUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void intDeliverData(List<DeliverListBean> bean) {
        // The delivery list goes to the helper, which later supplies the deliveryId that
        // submitClick requires.
        mHelper.initPlaceData(bean);
    }

    @OnClick(R.id.tv_refresh)
    void refreshClick() {
        // Issues the same request that initOrderDetail makes, handing mTvRefresh to the presenter
        // along with it.
        mPresenter.getDeliverList(true, mTvRefresh);
    }

    @OnClick(R.id.tv_submit)
    void submitClick() {
        if(mOrderBean==null){
            return;
        }

        // The checks below run in a fixed order, and each failure shows a message and returns, so
        // only the first problem is reported and no request is sent.
        Map<String, Object> map = HttpParamUtil.getParamDeftMap();
        //订单id
        map.put("orderId", mOrderId);
        //报价商品
        if (mHelper.getGoodsList().isEmpty()) {
            showErrorInfo("请先添加商品");
            return;
        }
        if(!mHelper.isGoodsPrice()){
            showErrorInfo("商品单价不能为0");
            return;
        }
        map.put("itemList", FastJsonUtils.list2Json(mHelper.getGoodsList()));
        //报价优惠
        if (!mHelper.isDiscountPrice()) {
            showErrorInfo("优惠金额不能为0，请重新输入。如没有优惠，可侧滑删除");
            return;
        }
        map.put("policyList", FastJsonUtils.list2Json(mHelper.getDiscountList()));
        //货款共计
        if (mHelper.getGoodsMoney() <= 0) {
            showErrorInfo("货款总价异常");
            return;
        }
        map.put("moneyGoods", mHelper.getGoodsMoney());
        //优惠金额
        if (mHelper.getMoneyDiscount() < 0) {
            showErrorInfo("优惠金额异常");
            return;
        }
        map.put("moneyDiscount", mHelper.getMoneyDiscount());
        // Equal amounts pass: goods 100 with discount 100 is accepted, while goods 100 with
        // discount 100.5 is rejected.
        if(mHelper.getGoodsMoney()<mHelper.getMoneyDiscount()){
            showErrorInfo("优惠金额不能超过商品总价，请重新填写优惠金额");
            return;
        }
        //运费单价
        if (mHelper.getFreightPrice() < 0) {
            showErrorInfo("运费单价异常");
            return;
        }
        map.put("freightPrice", mHelper.getFreightPrice());
        if (TextUtils.isEmpty(mHelper.getDeliveryId())) {
            showErrorInfo("请选择装货厂地址");
            return;
        }
        map.put("deliveryId", mHelper.getDeliveryId());
        //商品件数
        map.put("quantity", mHelper.getQuantity());
        //配送方式
        map.put("shipType", mAddressUtil.getShipType());
        // Receiver name, mobile and address are required and sent only when AddressUtil reports
        // address delivery as checked; otherwise shipType alone describes the delivery.
        if (mAddressUtil.isAddressCheck()) {
            //收货人
            if (TextUtils.isEmpty(mAddressUtil.getReceiverName())) {
                showErrorInfo("请填写收货人姓名");
                return;
            }
            map.put("receiverName",mAddressUtil.getReceiverName());
            //手机号
            if (TextUtils.isEmpty(mAddressUtil.getReceiverMobile())) {
                showErrorInfo("请填写收货人手机号");
                return;
            }
            map.put("telNum",mAddressUtil.getReceiverMobile());
            //详细地址
            if (TextUtils.isEmpty(mAddressUtil.getAddressDetail())) {
                showErrorInfo("请填写收货人详细地址");
                return;
            }
            map.put("address",mAddressUtil.getAddressDetail());
        }
        // The car number is optional and is added to the map only when it is non-empty.
        if (!TextUtils.isEmpty(mAddressUtil.getCarNumber())) {
            map.put("carNumber", mAddressUtil.getCarNumber());
        }
        //意向合同状态
        map.put("isContract",mCbContract.isChecked()?1:0);
        // isContract is always sent as 1 or 0, but remark is added only when the box is ticked and
        // the text is non-empty.
        String des = UIUtil.getText(mEtContract);
        if (mCbContract.isChecked()&&!TextUtils.isEmpty(des)){
            map.put("remark",des);
        }
        //重新下单
        map.put("isForce",mOrderBean.isForce);

        // Passes the current car number to AddressUtil before the request, then hands mTvSubmit to
        // the presenter together with the map.
        mAddressUtil.setNewKeyboard(mAddressUtil.getCarNumber());
        mPresenter.submitPrice(map, mTvSubmit);
    }

    @Override
    public void submitPriceSuccess() {
        showErrorInfo("提交成功");

        // Posts the refresh event before setting the result and finishing, so other screens that
        // listen for REFRESH_ORDER reload the order.
        EventBus.getDefault().post(new EventMsgBean(EventMsgBean.REFRESH_ORDER));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.iv_contract_question)
    void questionClicked() {
        if (mContractPop==null) {
            mContractPop = new ContractQuestionPop(this);
        }
        mContractPop.showPopupWindow();
    }

    @OnClick(R.id.cb_contract)
    void cbClicked() {
        // A CheckBox toggles itself before its click listener runs, so this reads the new state.
        mLlContractOrange.setVisibility(mCbContract.isChecked() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press hides AddressUtil's keyboard if it is showing, and a later press
        // closes the screen; for every key the method returns false.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            if(mAddressUtil.isShowKeyboard()){
                mAddressUtil.hideKeyboard();
            }else{
                finish();
            }
        }
        return false;
    }
}
