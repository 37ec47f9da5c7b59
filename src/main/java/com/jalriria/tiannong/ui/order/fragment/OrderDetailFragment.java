/*
 * Shows one order's details and the actions the current user may take on it, for the order id
 * found in the host activity's intent. initData hides the action buttons and starts a load; onLoad
 * asks the presenter for the order, and the presenter answers through initOrderDetail. That method
 * sets the contract and forced-order banners, hands the bean to OrderDetailHelper, keeps it in
 * mOrderDetailBean, and reveals buttons chosen by user role and order status. For unpaid orders a
 * CountDownTimer in mTimer shows the remaining payment time and hides the pay and cancel buttons
 * when time runs out. Clicks open other screens with the same id, call the presenter, or show
 * popups whose callbacks return here.
 */
package com.jalriria.tiannong.ui.order.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.BaseLoadAdapter;
import com.base.dialog.DialogBuilder;
import com.base.fragment.BaseLoadMoreFragment;
import com.base.util.DateUtil;
import com.base.util.NumberUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.ui.main.adapter.HomeEmptyAdapter;
import com.jalriria.tiannong.ui.mine.bean.OrderDetailBean;
import com.jalriria.tiannong.ui.mine.helper.OrderDetailHelper;
import com.jalriria.tiannong.ui.order.activity.GoPayActivity;
import com.jalriria.tiannong.ui.order.activity.OrderEvaluateActivity;
import com.jalriria.tiannong.ui.order.activity.OrderLogisticsActivity;
import com.jalriria.tiannong.ui.order.activity.OrderPriceDetailActivity;
import com.jalriria.tiannong.ui.order.activity.OrderSellPriceActivity;
import com.jalriria.tiannong.ui.order.contract.OrderDetailContract;
import com.jalriria.tiannong.ui.order.pop.ApplyCancellationPop;
import com.jalriria.tiannong.ui.order.pop.NoPassReasonPop;
import com.jalriria.tiannong.ui.order.presenter.OrderDetailPresenter;

import java.util.List;

/**
 * @describe 订单详情
 */
public class OrderDetailFragment extends BaseLoadMoreFragment<OrderDetailPresenter>
        implements OrderDetailContract.View, NoPassReasonPop.NoPassReasonClick, ApplyCancellationPop.ApplyCancellationClick {

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_logistics)
    TextView mTvLogistics;
    @BindView(R.id.tv_quick)
    TextView mTvQuick;
    @BindView(R.id.tv_see)
    TextView mTvSee;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.tv_aff)
    TextView mTvAff;
    @BindView(R.id.tv_evaluate)
    TextView mTvEvaluate;
    @BindView(R.id.tv_go_price)
    TextView mTvGoPrice;
    @BindView(R.id.tv_no_pass)
    TextView mTvNoPass;
    @BindView(R.id.tv_pass)
    TextView mTvPass;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_afresh)
    TextView mTvAfresh;
    @BindView(R.id.tv_apply_cancellation)
    TextView mTvApplyCancellation;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.ll_contract_orange)
    LinearLayout mLlContractOrange;
    @BindView(R.id.tv_contract)
    TextView mTvContract;
    @BindView(R.id.iv_contract)
    ImageView mIvContract;
    @BindView(R.id.tv_force)
    TextView mTvForce;

    /**
     * Built in initData from mAdapter, so it gets whatever getAdapter has assigned by then; if
     * getAdapter has not yet run, the helper receives null.
     */
    private OrderDetailHelper mHelper;
    private HomeEmptyAdapter mAdapter;
    private String mOrderId;
    /**
     * Last order passed to initOrderDetail; null until the first load. The reason dialog reads its
     * checkComment.
     */
    private OrderDetailBean mOrderDetailBean;
    /**
     * At most one countdown lives here: it is cancelled before being replaced in setPayTime and
     * again in onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * Created on first use and reused; the order id is set again before each show.
     */
    private NoPassReasonPop mReasonPop;
    /**
     * Stays null until getDictSuccess receives a non-empty reason list; while null, a click
     * fetches the list first.
     */
    private ApplyCancellationPop mApplyCancellationPop;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        // Every presenter call and every started activity uses this id.
        mOrderId = mActivity.getIntent().getStringExtra("id");

        // mTvGoPrice is left out of the hidden list, so its layout visibility holds until
        // initSellBtn shows it.
        mHelper = new OrderDetailHelper(mActivity, mAdapter);

        //隐藏操作按钮
        UIUtil.setViewGone(mTvCancel, mTvLogistics, mTvQuick, mTvSee
                , mTvPay, mTvAff, mTvEvaluate, mTvNoPass, mTvPass
                , mTvReason, mTvAfresh, mTvApplyCancellation);

        initLoadData();
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new HomeEmptyAdapter();
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        // The page number is ignored: each load fetches the whole order again.
        mPresenter.getOrderDetail(mOrderId);
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public void initOrderDetail(OrderDetailBean bean) {
        // Reset before deciding, so a reload of a non-contract order does not keep the banner from
        // an earlier load.
        mLlContractOrange.setVisibility(View.GONE);
        mIvContract.setVisibility(View.GONE);

        if (bean.isContract == 1) {
            mLlContractOrange.setVisibility(View.VISIBLE);
            mTvContract.setVisibility(View.VISIBLE);
            mIvContract.setVisibility(View.VISIBLE);
        }

        if (bean.isForce == 1) {
            mLlContractOrange.setVisibility(View.VISIBLE);
            mTvForce.setVisibility(View.VISIBLE);

            // Text stays empty unless status is 2: an empty checkComment gives the
            // waiting-for-review message, a non-empty one gives the disagree label with the
            // comment on the next line.
            StringBuilder builder = new StringBuilder();
            if (bean.status == 2) {
                if (TextUtils.isEmpty(bean.checkComment)) {
                    builder.append("强制下单等待大区经理审核");
                } else {
                    builder.append("不同意");
                    builder.append("\n");
                    builder.append(bean.checkComment);
                }
            }

            mTvForce.setText(builder.toString());
        }


        //订单基本信息填充
        mHelper.initOrderDetailData(bean);
        mOrderDetailBean = bean;

        //根据用户身份和订单类型，显示操作
        if (UIUtil.isOrderSell()) {
            initSellBtn(mOrderDetailBean);
        } else if (UIUtil.isCommon()) {
            initCommonBtn(mOrderDetailBean);
        }
    }

    /**
     * 初始化销售订单详情状态显示
     */
    private void initSellBtn(OrderDetailBean bean) {
        // Only statuses 1 to 5 reveal anything; 0 and 6 to 8, and any value not listed, leave the
        // buttons hidden.
        switch (bean.status) {
            case 0:
                break;
            case 1:
                UIUtil.setViewVisible(mTvGoPrice);
                break;

            case 2:
                // For a forced order, an empty checkComment means review is pending: identities
                // other than "idType4" may pass or reject, and "idType4" may only cancel. A
                // comment means it was rejected: the reason button shows for all, and "idType4"
                // also gets re-quote and cancel.
                if (bean.isForce == 1) {
                    if (TextUtils.isEmpty(bean.checkComment)) {//审核意见
                        if (!SPUtils.getInstance().getIdentity().equals("idType4")) {
                            UIUtil.setViewVisible(mTvNoPass, mTvPass);
                        } else {
                            UIUtil.setViewVisible(mTvCancel);
                        }
                    } else {
                        //显示不同意原因
                        mTvReason.setVisibility(View.VISIBLE);

                        if (SPUtils.getInstance().getIdentity().equals("idType4")) {
                            //显示 取消订单 和 重新报价
                            UIUtil.setViewVisible(mTvAfresh, mTvCancel);
                        }
                    }
                } else {
                    // Cancel depends on isReplaced, but the payment countdown always starts for
                    // non-forced orders.
                    if (bean.isReplaced == 1) {
                        UIUtil.setViewVisible(mTvCancel);
                    }

                    //显示剩余付款时间
                    setPayTime(bean);
                }
                break;

            case 3:
                //申请作废显示
                if (SPUtils.getInstance().getUserId().equals(bean.quoterId)) {//是报价人
                    UIUtil.setViewVisible(mTvApplyCancellation);
                }
                break;

            case 4:
                if (SPUtils.getInstance().getUserId().equals(bean.quoterId)) {//是报价人
                    UIUtil.setViewVisible(mTvApplyCancellation);
                }
                break;

            case 5:
                if (SPUtils.getInstance().getUserId().equals(bean.quoterId)) {//是报价人
                    UIUtil.setViewVisible(mTvApplyCancellation);
                }
                break;

            case 6:
                break;

            case 7:
                break;

            case 8:

                break;
        }
    }

    /**
     * 初始化普通用户的订单详情状态显示
     */
    private void initCommonBtn(OrderDetailBean bean) {
        // For common users only statuses 1, 2, 5 and 6 reveal buttons; status 2 also starts the
        // payment countdown.
        switch (bean.status) {
            case 0:
                break;
            case 1:
                UIUtil.setViewVisible(mTvCancel, mTvQuick);

                // The price-detail button shows only for orderSource 1, the same source for which
                // setPayTime counts from quoteTime.
                mTvSee.setVisibility(bean.orderSource == 1 ? View.VISIBLE : View.GONE);

                break;

            case 2:
                UIUtil.setViewVisible(mTvCancel, mTvPay);

                //显示剩余付款时间
                setPayTime(bean);

                mTvSee.setVisibility(bean.orderSource == 1 ? View.VISIBLE : View.GONE);
                break;

            case 3:
                break;

            case 4:

                break;

            case 5:
                UIUtil.setViewVisible(mTvAff, mTvLogistics);
                break;

            case 6:
                // Evaluate appears only while appraisesStatus is 0.
                if (bean.appraisesStatus == 0) {
                    UIUtil.setViewVisible(mTvEvaluate);
                }
                break;

            case 7:
                break;

            case 8:

                break;
        }
    }

    /**
     * 设置时间
     */
    private void setPayTime(OrderDetailBean bean) {
        // The current time goes through the same pattern and dateToStamp as the order times, so
        // all three stamps are in the same unit.
        long currentTime = NumberUtil.stringToLong(DateUtil.dateToStamp(DateUtil.getCurrentTime(), "yyyy-MM-dd HH:mm:ss"));


        //根据订单来源选择起始时间
        long createTime;
        // orderSource 0 counts from createTime; any other source counts from quoteTime.
        if (bean.orderSource == 0) {
            createTime = NumberUtil.stringToLong(DateUtil.dateToStamp(bean.createTime, "yyyy-MM-dd HH:mm:ss"));
        } else {
            createTime = NumberUtil.stringToLong(DateUtil.dateToStamp(bean.quoteTime, "yyyy-MM-dd HH:mm:ss"));
        }

        //支付过期时间
        long expirationTime = SPUtils.getInstance().getPayExpiration() * 60L * 60L * 1000L;

        //创建时间 + 设置过期时间 - 当前时间 = 剩余时间
        long countownTime = expirationTime - (currentTime - createTime);

        //倒计时对象
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(countownTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                setTime(0);
            }
        };

        //开始倒计时
        mTimer.start();
    }

    /**
     * 设置倒计时时间显示
     */
    private void setTime(long countOwnTime) {

        // One second or less counts as timed out: e.g. 900 ms left shows the timeout text and
        // hides cancel and pay.
        if (countOwnTime > 1000) {
            UIUtil.setViewVisible(mTvPayTime);
            setTimeShow(countOwnTime / 1000);
        } else {
            mTvPayTime.setText("订单已超时");

            //超时了 显示已超时 隐藏按钮
            UIUtil.setViewVisible(mTvPayTime);
            UIUtil.setViewGone(mTvCancel, mTvPay);
        }
    }

    /**
     * Hours are not wrapped into days, so 30 hours prints as 30:00:00 minus one second. One second
     * is taken off with a borrow: 3600 s gives hh 1, mm 0, ss 0; ss becomes -1 then 59, mm -1 then
     * 59, hh 0, so it shows 00:59:59.
     */
    private void setTimeShow(long second) {

        int hh = (int) (second / 3600);// 小时
        int mm = (int) (second / 60 % 60);// 分钟
        int ss = (int) (second % 60);// 秒

        int dd = hh / 24;// 天
        //显示时减去一秒，并向分钟、小时借位
        ss -= 1;
        if (ss < 0) {
            ss = 59;
            mm -= 1;
        }

        if (mm < 0) {
            mm = 59;
            hh -= 1;
        }

        StringBuilder builder = new StringBuilder("剩余支付时间: ");
        // Values under 10 get a leading zero; 100 or more hours print with three digits.
        builder.append(hh < 10 ? "0" + hh : hh + "")
                .append(":")
                .append(mm < 10 ? "0" + mm : mm + "")
                .append(":")
                .append(ss < 10 ? "0" + ss : ss + "");

        mTvPayTime.setText(builder.toString());
    }

    @Override
    public void onDestroy() {
        // Stops the ticks so they no longer update views after the fragment is gone.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_logistics, R.id.tv_quick
            , R.id.tv_see, R.id.tv_pay, R.id.tv_aff
            , R.id.tv_evaluate, R.id.tv_go_price, R.id.tv_no_pass
            , R.id.tv_pass, R.id.tv_reason, R.id.tv_afresh
            , R.id.tv_apply_cancellation})
    public void onViewClicked(View view) {
        // tv_go_price and tv_afresh both open the quoting screen. tv_pass and the reject popup
        // both call orderForce, with 1 and an empty reason or 0 and the typed reason.
        switch (view.getId()) {
            case R.id.tv_cancel:
                mPresenter.orderCancel(mOrderId, mActivity);
                break;
            case R.id.tv_logistics://查看物流
                startActivity(new Intent(mActivity, OrderLogisticsActivity.class).putExtra("id", mOrderId));
                break;
            case R.id.tv_quick:
                mPresenter.orderUrge(mOrderId);
                break;
            case R.id.tv_see:
                startActivity(new Intent(mActivity, OrderPriceDetailActivity.class).putExtra("id", mOrderId));
                break;
            case R.id.tv_pay:
                startActivity(new Intent(mActivity, GoPayActivity.class).putExtra("id", mOrderId));
                break;
            case R.id.tv_aff:
                mPresenter.orderConfirm(mOrderId);
                break;
            case R.id.tv_evaluate://评价
                startActivity(new Intent(mActivity, OrderEvaluateActivity.class).putExtra("id", mOrderId));
                break;
            case R.id.tv_go_price://跳转报价页面
                startActivity(new Intent(mActivity, OrderSellPriceActivity.class).putExtra("id", mOrderId));
                break;
            case R.id.tv_no_pass://不同意原因
                if (mReasonPop == null) {
                    mReasonPop = new NoPassReasonPop(mActivity, this);
                }
                mReasonPop.setOrderId(mOrderId);
                mReasonPop.showPopupWindow();
                break;
            case R.id.tv_pass://同意
                DialogBuilder.create(mActivity)
                        .setDialogType(false)
                        .setMessage("确定通过审核吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            mPresenter.orderForce(mOrderId, 1, "");
                        }).build().show();
                break;
            case R.id.tv_reason://查看不同意原因
                // Reads mOrderDetailBean, which is set before the reason button can be shown.
                DialogBuilder.create(mActivity)
                        .setDialogType(true)
                        .setTitle("不通过原因")
                        .setMessage(mOrderDetailBean.checkComment)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).build().show();
                break;
            case R.id.tv_afresh:
                startActivity(new Intent(mActivity, OrderSellPriceActivity.class).putExtra("id", mOrderId));
                break;
            case R.id.tv_apply_cancellation://申请作废
                if (mApplyCancellationPop == null) {
                    // The first click only fetches the reasons; getDictSuccess then builds and
                    // shows the popup, and later clicks reuse it without fetching again.
                    mPresenter.getDictList("Cancel_Reason", true);
                } else {
                    mApplyCancellationPop.showPopupWindow();
                }
                break;
        }
    }

    @Override
    public void NoPassReasonClick(String reason, String orderId) {
        // Uses the id the popup was given in onViewClicked, not mOrderId directly.
        mPresenter.orderForce(orderId, 0, reason);
    }

    @Override
    public void getDictSuccess(String dictType, List<DictListBean> data) {
        // On a null or empty list the popup stays unbuilt, so the next click asks for the list
        // again.
        if (!UIUtil.isListNotEmpty(data)) {
            showErrorInfo("获取作废原因失败，请重新获取");
            return;
        }

        if (mApplyCancellationPop == null) {
            mApplyCancellationPop = new ApplyCancellationPop(mActivity, data, this);
        }
        mApplyCancellationPop.showPopupWindow();
    }

    @Override
    public void ApplyCancellationClick(String reason) {
        // The popup goes to the presenter together with the chosen reason.
        mPresenter.orderDelete(mOrderId, reason, mApplyCancellationPop);
    }
}
