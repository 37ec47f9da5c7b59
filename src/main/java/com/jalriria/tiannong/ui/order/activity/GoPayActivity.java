/*
 * Shows the amount due for one order and lets the user pay it by balance, through the
 * BankABCCaller bank app, through Alipay, or with the tv_wx_pay button, with every request going
 * through GoPayPresenter. init reads the order id from the "id" extra and asks for the payment
 * details. These arrive in initPaymentDetailData and are kept in mBean, and clicks do nothing
 * until then. The presenter answers a pay request through initPaySuccess with its pay type, which
 * finishes at once, hands off to the bank app, or runs Alipay on a worker thread whose result
 * comes back through mHandler. After the bank app, onResume checks the order status once.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.base.activity.BaseLoadActivity;
import com.base.dialog.DialogBuilder;
import com.base.util.PayResult;
import com.base.util.UIUtil;
import com.example.caller.BankABCCaller;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.main.bean.OrderPayBean;
import com.jalriria.tiannong.ui.main.presenter.GoPayPresenter;
import com.jalriria.tiannong.ui.order.bean.PaymentDetailBean;
import com.jalriria.tiannong.ui.order.contract.GoPayContract;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class GoPayActivity extends BaseLoadActivity<GoPayPresenter> implements GoPayContract.View {

    @BindView(R.id.tv_pay_money)
    TextView mTvPayMoney;
    @BindView(R.id.tv_all_money)
    TextView mTvAllMoney;
    @BindView(R.id.ll_deposit_pay)
    LinearLayout mLlDepositPay;
    /**
     * Order id from the "id" intent extra, passed with every presenter call.
     */
    private String mOrderId;
    /**
     * Null until the payment details arrive; onViewClicked ignores every click while it is null.
     */
    private PaymentDetailBean mBean;
    /**
     * Built on first need and reused, so repeated bank-pay attempts without the bank app show the
     * same dialog.
     */
    private DialogBuilder mDialogDownLoad;
    //农行支付返回后回调
    private boolean isCheckOrderStatus;
    /**
     * Message code for the Alipay result posted from the pay thread.
     */
    private static final int ALI_PAY_CODE = 1;
    //处理成功返回
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created with the activity, so it runs on the main thread, where
            // paySuccess and showErrorInfo may touch views.
            switch (msg.what) {
                case ALI_PAY_CODE:
                    // msg.obj is the map returned by PayTask.payV2; PayResult reads the status and
                    // memo from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    // Only status "9000" counts as paid; any other status shows the memo as an
                    // error and keeps the screen open.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        paySuccess();
                    } else {
                        showErrorInfo(payResult.getMemo());
                    }
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    protected GoPayPresenter createPresenter() {
        return new GoPayPresenter();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_go_pay;
    }

    @Override
    protected void init() {
        mOrderId = getIntent().getStringExtra("id");
        //获取支付详情
        mPresenter.getPaymentDetail(mOrderId);
    }

    /**
     * Keeps the details for later clicks and sets up the deposit row. A balance of -1 hides it.
     * Otherwise, with balance 50 and price 30 the row is white and shows ¥30, and with balance 20
     * and price 30 it turns gray and shows the shortfall notice. The amount label shows the price
     * in every case.
     */
    @Override
    public void initPaymentDetailData(PaymentDetailBean bean) {
        mBean = bean;

        if (bean.balance == -1) {
            mLlDepositPay.setVisibility(View.GONE);
        } else {
            mLlDepositPay.setVisibility(View.VISIBLE);
            if (bean.balance >= bean.paymentPrice) {
                mLlDepositPay.setBackground(UIUtil.getDrawable(R.drawable.sp_btn_white));
                mTvAllMoney.setText("¥" + bean.paymentPrice);
            } else {
                mLlDepositPay.setBackground(UIUtil.getDrawable(R.drawable.sp_btn_white_gray));
                mTvAllMoney.setText("余额不足，无法抵扣");
            }
        }

        mTvPayMoney.setText("¥" + bean.paymentPrice);
    }

    /**
     * Presenter callback after a pay request succeeds; payType is the value given to goPay. Type 0
     * is already settled, type 1 opens the bank app, type 2 starts Alipay with the returned order
     * string, and other types do nothing here.
     */
    @Override
    public void initPaySuccess(OrderPayBean orderPayBean, int payType) {
        switch (payType) {
            case 0: //余额支付
                paySuccess();
                break;
            case 1: //农行支付
                // If the bank app is not installed, a download prompt is shown instead of a
                // payment.
                if (BankABCCaller.isBankABCAvaiable(this)) {
                    String paymentUrl = orderPayBean.paymentUrl;
                    // With an empty paymentUrl there is nothing to hand to the bank app, so the
                    // user sees an error and isCheckOrderStatus stays false.
                    if (TextUtils.isEmpty(paymentUrl)) {
                        showErrorInfo("调起农行支付失败");
                        return;
                    }

                    // Set before leaving, so the onResume that follows the user's return from the
                    // bank app asks for the order status.
                    isCheckOrderStatus = true;
                    // Takes everything after the first "TOKEN=" (6 characters); for example
                    // "...&TOKEN=abc" gives "abc".
                    String token = paymentUrl.substring(paymentUrl.indexOf("TOKEN=") + 6);
                    // Passes this app's package, this activity's class and the "pay" action so the
                    // bank app can come back here.
                    BankABCCaller.startBankABC(this,
                            "com.jalriria.tiannong",
                            "com.jalriria.tiannong.ui.order.activity.GoPayActivity",
                            "pay",
                            token);
                } else {
                    if (mDialogDownLoad == null) {
                        mDialogDownLoad = DialogBuilder.create(this)
                                .setDialogType(false)
                                .setMessage("检测到您尚未安装农行掌银APP，是否前往下载？")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("去下载", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Opens the download page in whichever app handles
                                        // ACTION_VIEW for that address.
                                        dialog.dismiss();
                                        Uri uri = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.android.bankabc");
                                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(it);
                                    }
                                })
                                .build();
                    }
                    mDialogDownLoad.show();
                }
                break;
            case 2: //支付宝
                initALiPay(orderPayBean.aLiPayUrl);
                break;
            default:
                break;
        }
    }

    /**
     * 支付宝调起
     *
     * @param aLiStr
     */
    private void initALiPay(final String aLiStr) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread rather
        // than the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(GoPayActivity.this);
                Map<String, String> result = alipay.payV2(aLiStr, true);

                // The result is handed to mHandler because this worker thread must not update
                // views.
                Message msg = new Message();
                msg.what = ALI_PAY_CODE;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 支付成功跳转界面设置刷新
     */
    private void paySuccess() {
        // Opens the success screen, posts REFRESH_ORDER on the default EventBus so subscribers
        // reload their orders, and returns RESULT_OK to the caller before closing.
        startActivity(new Intent(this, PaySuccessActivity.class));
        //发送支付成功事件
        EventBus.getDefault().post(new EventMsgBean(EventMsgBean.REFRESH_ORDER));
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared right after the request, so the status is checked once per bank-app
        // hand-off and not on every resume.
        if (isCheckOrderStatus) {
            mPresenter.getPayStatus(mOrderId);
            isCheckOrderStatus = false;
        }
    }

    /**
     * Presenter callback for a changed order status; it ends the screen the same way as a finished
     * payment.
     */
    @Override
    public void initPayStatus() {
        //订单状态改变
        paySuccess();
    }

    @OnClick({R.id.tv_bank_agriculture,
            R.id.tv_wx_pay,
            R.id.tv_ali_pay,
            R.id.ll_deposit_pay})
    public void onViewClicked(View view) {
        // Price and balance are unknown until the details load.
        if (mBean == null) {
            return;
        }
        // Each button sends the pay type that initPaySuccess later switches on: 1 for the bank
        // app, 3 for tv_wx_pay, 2 for Alipay and 0 for balance.
        switch (view.getId()) {
            case R.id.tv_bank_agriculture: //农行支付
                mPresenter.goPay(mOrderId, mBean.paymentPrice, 1);
                break;
            case R.id.tv_wx_pay: //微信支付
                mPresenter.goPay(mOrderId, mBean.paymentPrice, 3);
                break;
            case R.id.tv_ali_pay: //支付宝支付
                mPresenter.goPay(mOrderId, mBean.paymentPrice, 2);
                break;
            case R.id.ll_deposit_pay: //余额支付
                if (mBean.balance == -1) {
                    return;
                }
                // For example, balance 20 against price 30 shows the error without asking.
                if (mBean.balance < mBean.paymentPrice) {
                    showErrorInfo("余额不足");
                    return;
                }
                //余额支付询问提示
                DialogBuilder.create(GoPayActivity.this)
                        .setDialogType(false)
                        .setMessage(String.format("您将使用%s%s元（实际扣款以erp订单为准），确认使用？", mBean.lineName, mBean.paymentPrice))
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            // Only a confirm sends the type 0 request; cancel sends nothing.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //余额支付 type = 0
                                mPresenter.goPay(mOrderId, mBean.paymentPrice, 0);
                            }
                        }).build().show();
                break;
        }
    }
}
