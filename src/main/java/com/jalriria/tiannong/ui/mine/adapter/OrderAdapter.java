/*
 * Binds each order row: the buyer and salesperson names, the price, the action buttons allowed by
 * the order's status and the current role, and a nested list of the order's goods. A single Timer
 * ticks once a second and lowers useTime on every status-2 order. It then calls notifyItemChanged,
 * so convert runs again and setTime redraws the countdown or the timeout. The constructor starts
 * the timer, and the RecyclerView's window attach and detach start and stop it. Taps on the goods
 * rows go to OnItemChildAdapterClickListener with the outer order position.
 */
package com.jalriria.tiannong.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.adapter.BaseLoadAdapter;
import com.base.util.HandlerUtil;
import com.base.util.SPUtils;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.bean.OrderListBean;

import java.util.Timer;
import java.util.TimerTask;

public class OrderAdapter extends BaseLoadAdapter<OrderListBean> {
    /**
     * Receives taps on nested goods rows; it may stay null, and the nested click handler checks
     * for that before using it.
     */
    private OnItemChildAdapterClickListener mOnItemClickListener;
    /**
     * The single countdown timer; null means stopped, and startTime only creates one when it is
     * null.
     */
    private Timer mTimer;

    public OrderAdapter() {
        super(R.layout.item_order);

        startTime();
    }


    @Override
    protected void convert(final BaseViewHolder helper, OrderListBean item) {

        // In this holder, setGone with true makes a view visible and with false makes it GONE; the
        // same reading applies to every setGone call below.
        helper.setGone(R.id.tv_user_name, UIUtil.isSell());
        helper.setText(R.id.tv_user_name, item.userName);
        helper.setGone(R.id.tv_qz, item.isForce == 1);

        if (!TextUtils.isEmpty(item.quoterName)) {
            helper.setText(R.id.tv_sell_name, "销售员：" + item.quoterName);
        } else {
            helper.setText(R.id.tv_sell_name, "销售员：");
        }
        helper.setGone(R.id.tv_sell_name, UIUtil.isShowSell());

        // A source-1 order shows its amount only once status is past 1. For example, source 1 with
        // status 1 shows the 待报价 placeholder, while status 2 shows "¥" plus the amount; other
        // sources always show the amount.
        if (item.orderSource == 1) {
            if (item.status > 1) {
                helper.setText(R.id.tv_price, "¥" + item.amount);
            } else {
                helper.setText(R.id.tv_price, "待报价");
            }
        } else {
            helper.setText(R.id.tv_price, "¥" + item.amount);
        }

        // Holders are recycled, so every action view is hidden first. Each status branch then
        // reveals only its own buttons, and a button left visible from an earlier order cannot
        // carry over.
        UIUtil.setViewGone(helper.getView(R.id.tv_cancel), helper.getView(R.id.tv_ask_price),
                helper.getView(R.id.tv_see_price), helper.getView(R.id.tv_go_price),
                helper.getView(R.id.tv_go_pay), helper.getView(R.id.tv_logistics), helper.getView(R.id.tv_ship_ok),
                helper.getView(R.id.tv_go_evaluate), helper.getView(R.id.tv_no_pass),
                helper.getView(R.id.tv_pass), helper.getView(R.id.tv_reason),
                helper.getView(R.id.tv_afresh), helper.getView(R.id.tv_apply_cancellation),
                helper.getView(R.id.tv_pay_time));

        // Registers the buttons as child-click targets, so taps reach the adapter's item-child
        // click callback rather than being handled here.
        helper.addOnClickListener(R.id.tv_cancel).addOnClickListener(R.id.tv_ask_price)
                .addOnClickListener(R.id.tv_see_price).addOnClickListener(R.id.tv_go_price)
                .addOnClickListener(R.id.tv_go_pay).addOnClickListener(R.id.tv_ship_ok)
                .addOnClickListener(R.id.tv_go_evaluate).addOnClickListener(R.id.tv_logistics)
                .addOnClickListener(R.id.tv_afresh).addOnClickListener(R.id.tv_no_pass)
                .addOnClickListener(R.id.tv_pass).addOnClickListener(R.id.tv_reason)
                .addOnClickListener(R.id.tv_afresh).addOnClickListener(R.id.tv_apply_cancellation);

        // Hides the status text by default; only branches that call showContent with text make it
        // visible again.
        showContent(helper, "");

        // The seller check runs first; if neither role check passes, every action button stays
        // hidden.
        if (UIUtil.isOrderSell()) {
            initSellBtn(item, helper);
        } else if (UIUtil.isCommon()) {
            initCommonBtn(item, helper);
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // A fresh goods adapter is built on each bind with this order's source and status, so
        // goods prices follow the same quote rule as the order total.
        OrderGoodsAdapter goodsAdapter = new OrderGoodsAdapter(item.orderSource, item.status);
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setNewData(item.itemList);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (mOnItemClickListener != null) {
                    // The position is read from the outer holder when the tap happens, so it
                    // matches the order's current place in the list.
                    mOnItemClickListener.onItemClick(helper.getLayoutPosition());
                }
            }
        });

    }

    public void setOnItemChildAdapterClickListener(OnItemChildAdapterClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Ties the timer to the list's presence in a window: detaching cancels it and reattaching
        // creates a new one.
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                startTime();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopTime();
            }
        });
    }

    /**
     * Nulling the field after cancel lets a later startTime pass its null check and schedule a new
     * Timer.
     */
    private void stopTime() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Buyer-side buttons keyed by status 1 to 6; any other status leaves only the defaults set in
     * convert.
     */
    private void initCommonBtn(OrderListBean item, BaseViewHolder helper) {
        switch (item.status) {
            case 1://待报价
                // 0:未被替换 1:已被替换 只有未被替换的显示取消按钮
                if (item.isReplaced == 0) {
                    helper.setGone(R.id.tv_cancel, true);
                }
                helper.setGone(R.id.tv_ask_price, true);
                helper.setGone(R.id.tv_see_price, item.orderSource == 1);
                break;
            case 2://待确认
                helper.setGone(R.id.tv_go_pay, true);
                helper.setGone(R.id.tv_pay_time, true);
                // After showing pay, so an expired order has it hidden again.
                setTime(helper, item);
                helper.setGone(R.id.tv_see_price, item.orderSource == 1);
                break;
            case 3://待平台审核
                showContent(helper, "待平台审核");
                break;
            case 4://待发货
                showContent(helper, "待平台发货");
                break;
            case 5://待收货
                helper.setGone(R.id.tv_ship_ok, true);
                helper.setGone(R.id.tv_logistics, true);
                break;
            case 6:
                // The evaluate button shows only while appraisesStatus is 0; any other value shows
                // the 已完成 text instead.
                helper.setGone(R.id.tv_go_evaluate, item.appraisesStatus == 0);
                if (item.appraisesStatus != 0) {
                    showContent(helper, "已完成");
                }
                break;
        }


    }

    /**
     * Seller-side buttons keyed by status. Status 2 splits on whether the order is forced and on
     * the stored identity.
     */
    private void initSellBtn(OrderListBean item, BaseViewHolder helper) {
        switch (item.status) {
            case 1://待报价
                helper.setGone(R.id.tv_go_price, true);
                break;
            case 2://待确认
                if (item.isForce == 1) {//强制订单
                    // 已被驳回
                    if (!TextUtils.isEmpty(item.checkComment)) {
                        //查看驳回理由
                        helper.setGone(R.id.tv_reason, true);
                        // Only the identity string "idType4" gets resubmit and cancel on a
                        // rejected forced order; other identities see just the reason button.
                        if (SPUtils.getInstance().getIdentity().equals("idType4")) {
                            //重新提交订单
                            helper.setGone(R.id.tv_afresh, true);
                            //取消订单
                            helper.setGone(R.id.tv_cancel, true);
                        }
                    } else {//待确认
                        //不通过 通过
                        if (!SPUtils.getInstance().getIdentity().equals("idType4")) {
                            // For a forced order still awaiting a decision, identities other than
                            // "idType4" get pass and no-pass, while "idType4" gets cancel plus the
                            // 待经理审核 text.
                            helper.setGone(R.id.tv_no_pass, true);
                            helper.setGone(R.id.tv_pass, true);
                        } else {
                            //取消订单
                            helper.setGone(R.id.tv_cancel, true);
                            //待经理审核
                            showContent(helper, "待经理审核");
                        }
                    }
                } else {//非强制订单
                    // On the seller side cancel shows when isReplaced is 1, whereas the buyer side
                    // shows it only when isReplaced is 0.
                    if (item.isReplaced == 1) {
                        helper.setGone(R.id.tv_cancel, true);
                    }
                    // Runs after cancel may have been shown, so an expired order hides it again.
                    setTime(helper, item);
                    showContent(helper, "待客户付款");
                }
                break;
            case 3://待平台审核
                // Apply-cancellation shows only when the logged-in user id equals the order's
                // quoterId; the same check repeats for statuses 4 and 5.
                helper.setGone(R.id.tv_apply_cancellation, SPUtils.getInstance().getUserId().equals(item.quoterId));
                showContent(helper, "待平台审核");
                break;
            case 4://待发货
                helper.setGone(R.id.tv_apply_cancellation, SPUtils.getInstance().getUserId().equals(item.quoterId));
                showContent(helper, "待平台发货");
                break;
            case 5://待收货
                helper.setGone(R.id.tv_apply_cancellation, SPUtils.getInstance().getUserId().equals(item.quoterId));
                showContent(helper, "待客户收货");
                break;
            case 6:
                showContent(helper, "已完成");
                break;
        }

    }

    /**
     * Null or empty content hides the status view; any other text is set and shown.
     */
    private void showContent(BaseViewHolder helper, String content) {
        if (TextUtils.isEmpty(content)) {
            helper.setGone(R.id.tv_content, false);
        } else {
            helper.setText(R.id.tv_content, content);
            helper.setGone(R.id.tv_content, true);
        }
    }

    /**
     * 定时1s更新 item 刷新时间
     */
    private void startTime() {
        // Prevents a second Timer when the constructor and the attach listener both call this.
        if (mTimer != null) {
            return;
        }
        mTimer = new Timer();
        // The task first fires immediately and then every 1000 ms on the Timer's own thread. The
        // update itself is posted through HandlerUtil instead of changing mData and the adapter on
        // that thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                HandlerUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).status == 2) {
                                long useTime = mData.get(i).useTime;
                                // Counting stops at 1, so 3 becomes 2 and then 1, after which this
                                // order is no longer changed or refreshed. When convert runs
                                // again, setTime treats 1 as timed out.
                                if (useTime > 1) {
                                    mData.get(i).timeFlag = true;
                                    mData.get(i).useTime = useTime - 1;
                                    // Both branches refresh the row; timeFlag ends true for
                                    // common-role users and false otherwise.
                                    if (UIUtil.isCommon() && mData.get(i).timeFlag) {
                                        mData.get(i).timeFlag = true;
                                        notifyItemChanged(i);
                                    } else {
                                        mData.get(i).timeFlag = false;
                                        notifyItemChanged(i);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * A useTime above 1 shows the countdown. Otherwise the timeout text is shown and cancel and
     * pay are hidden, overriding what the status branch just revealed.
     */
    private void setTime(BaseViewHolder helper, OrderListBean item) {

        if (item.useTime > 1) {
            helper.setGone(R.id.tv_pay_time, true);
            setTimeShow(item.useTime, helper);
        } else {
            helper.setText(R.id.tv_pay_time, "订单已超时");
            helper.setGone(R.id.tv_pay_time, true);

            helper.setGone(R.id.tv_cancel, false);
            helper.setGone(R.id.tv_go_pay, false);
        }
    }


    /**
     * Gets the outer order position when any goods row inside that order is tapped.
     */
    public interface OnItemChildAdapterClickListener {
        void onItemClick(int position);
    }


    /**
     * 显示剩余时间
     */
    private void setTimeShow(long time, BaseViewHolder helper) {
        // 时 分 秒
        long timeS = 0;
        int timeH = 0;
        int timeF = 0;
        // Splits the seconds into hours, minutes and seconds, then lowers the seconds by one with
        // borrowing. For example, 3661 gives 1, 1, 1 and then 01:01:00, while 3600 gives 1, 0, 0
        // and borrows to 00:59:59.
        timeH = (int) (time / 3600);
        timeF = (int) (time / 60 % 60);
        timeS = (time % 60);

        long timeD = time / (60 * 60) / 24;

        timeS = timeS - 1;
        if (timeS < 0) {
            // 当秒为负时 分-1
            timeF = timeF - 1;
            timeS = 59;
            if (timeF < 0) {
                timeH = timeH - 1;
                timeF = 59;
            }
        }

        // Values below 10 get a leading zero; hours are not capped, so 100 hours shows as "100".
        String mHour = timeH < 10 ? "0" + timeH : "" + timeH;
        String mMinute = timeF < 10 ? "0" + timeF : "" + timeF;
        String mSecond = timeS < 10 ? "0" + timeS : "" + timeS;

        helper.setText(R.id.tv_pay_time, "剩余支付时间: " + mHour + ":" + mMinute + ":" + mSecond);
    }


}
