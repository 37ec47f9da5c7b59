/*
 * Shows a paged list of orders filtered by an int status taken from the "type" argument, which
 * newInstance stores in the fragment's arguments. The first load is posted when the fragment first
 * becomes visible. Every later reload comes from an EventMsgBean carrying REFRESH_ORDER, received
 * over EventBus between initData and onDestroy. Tapping a row opens the order detail. Buttons
 * inside a row either call the presenter for urging, cancelling, confirming, approving, rejecting
 * or voiding, or start another screen with the order id under "id". Voiding first fetches the
 * "Cancel_Reason" dictionary, then builds one cancellation popup that is reused, and remembers the
 * target order in mOrderId.
 */
package com.jalriria.tiannong.ui.order.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.SimpleItemAnimator;

import com.base.adapter.BaseLoadAdapter;
import com.base.dialog.DialogBuilder;
import com.base.fragment.BaseListFragment;
import com.base.util.HandlerUtil;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.mine.adapter.OrderAdapter;
import com.jalriria.tiannong.ui.mine.bean.OrderListBean;
import com.jalriria.tiannong.ui.order.activity.GoPayActivity;
import com.jalriria.tiannong.ui.order.activity.OrderDetailActivity;
import com.jalriria.tiannong.ui.order.activity.OrderEvaluateActivity;
import com.jalriria.tiannong.ui.order.activity.OrderLogisticsActivity;
import com.jalriria.tiannong.ui.order.activity.OrderPriceDetailActivity;
import com.jalriria.tiannong.ui.order.activity.OrderSellPriceActivity;
import com.jalriria.tiannong.ui.order.contract.OrderContract;
import com.jalriria.tiannong.ui.order.pop.ApplyCancellationPop;
import com.jalriria.tiannong.ui.order.pop.NoPassReasonPop;
import com.jalriria.tiannong.ui.order.presenter.OrderPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc: 订单列表
 */
public class OrderFragment extends BaseListFragment<OrderPresenter> implements OrderContract.View, OrderAdapter.OnItemChildAdapterClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, NoPassReasonPop.NoPassReasonClick, ApplyCancellationPop.ApplyCancellationClick {

    private OrderAdapter mAdapter;
    /**
     * Status filter sent with every getOrderList call; it stays 0 when the fragment has no
     * arguments.
     */
    private int mStatus;
    /**
     * Order picked for voiding. It is kept here because the cancellation popup's callback returns
     * only the reason.
     */
    private String mOrderId;
    /**
     * Created on first use and reused; the order id is set again before each show.
     */
    private NoPassReasonPop mReasonPop;
    /**
     * Stays null until a non-empty reason list arrives. After that, taps show it directly and the
     * dictionary is not fetched again.
     */
    private ApplyCancellationPop mApplyCancellationPop;

    @Override
    protected void initData() {
        // Registration comes before the null-arguments return, so refresh events arrive even for a
        // fragment created without arguments.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        // With no arguments the method returns early, so the item-animator change below is also
        // skipped.
        if (arguments == null) {
            return;
        }
        // The cast below requires the RecyclerView's animator to be a SimpleItemAnimator. Turning
        // off change animations keeps updated rows from cross-fading.
        mStatus = arguments.getInt("type");
        //关闭条目刷新动画
        ((SimpleItemAnimator) getRecyclerView().getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    protected void userFirstVisible() {
        super.userFirstVisible();
        // The runnable runs on a later handler pass, not inside this call. It reads the status
        // again and loads nothing if the arguments are missing.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                //获取参数
                Bundle arguments = getArguments();
                if (arguments == null) {
                    return;
                }
                mStatus = arguments.getInt("type");
                initLoadData();
            }
        });
    }

    /**
     * Delivered on the main thread, so initLoadData can touch views; messages other than
     * REFRESH_ORDER are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventMsgBean msgBean) {
        //收到消息10时刷新列表
        if (msgBean.msg == EventMsgBean.REFRESH_ORDER) {
            initLoadData();
        }
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // Each call builds a new adapter. Click handlers resolve positions against whichever
        // adapter was stored here last.
        mAdapter = new OrderAdapter();
        mAdapter.setOnItemChildAdapterClickListener(this);
        //主条目点击事件
        mAdapter.setOnItemClickListener(this);
        //条目内子控件添加事件
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getOrderList(page, mStatus);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void onItemClick(int position) {
        // OrderAdapter's own listener and BaseQuickAdapter's item listener both end here and open
        // the same detail screen.
        startOrderDetail(mAdapter.getItem(position));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startOrderDetail(mAdapter.getItem(position));
    }

    private void startOrderDetail(OrderListBean bean) {
        Intent intent = new Intent();
        intent.setClass(mActivity, OrderDetailActivity.class);
        intent.putExtra("id", bean.id);
        startActivity(intent);
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderListBean bean = mAdapter.getItem(position);
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_ask_price:
                //催单
                mPresenter.orderUrge(bean.id);
                break;
            case R.id.tv_no_pass:
                //审核不通过  弹出原因
                if (mReasonPop == null) {
                    mReasonPop = new NoPassReasonPop(mActivity, this);
                }
                mReasonPop.setOrderId(bean.id);
                mReasonPop.showPopupWindow();
                break;
            case R.id.tv_apply_cancellation:
                //申请订单作废
                mOrderId = bean.id;
                if (mApplyCancellationPop == null) {
                    // No popup is built here; getDictSuccess builds and shows it once the reason
                    // list arrives.
                    mPresenter.getDictList("Cancel_Reason", true);
                } else {
                    mApplyCancellationPop.showPopupWindow();
                }
                break;
            case R.id.tv_cancel:
                //取消订单
                mPresenter.orderCancel(bean.id, mActivity);
                break;
            case R.id.tv_pass:
                //审核通过
                DialogBuilder.create(mActivity).setDialogType(false)
                        .setMessage("确定通过审核吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Approval sends 1 with an empty reason. NoPassReasonClick sends 0
                                // with the reason typed into the popup.
                                dialog.dismiss();
                                //审核操作
                                mPresenter.orderForce(bean.id, 1,"");
                            }
                        })
                        .build().show();
                break;
            case R.id.tv_go_pay:
                //去支付
                intent = new Intent(mActivity, GoPayActivity.class);
                intent.putExtra("id", bean.id);
                startActivity(intent);
                break;
            case R.id.tv_go_price:
                //去报价
                intent = new Intent(mActivity, OrderSellPriceActivity.class);
                intent.putExtra("id", bean.id);
                startActivity(intent);
                break;
            // Shows the order's checkComment in a dialog that has only a confirm button.
            case R.id.tv_reason:
                //不通过原因
                DialogBuilder.create(mActivity).setDialogType(true).setTitle("不通过原因").setMessage(bean.checkComment)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .build().show();
                break;
            // Resubmitting opens the same quoting screen as tv_go_price, with the same extra.
            case R.id.tv_afresh:
                //重新提交报价
                intent = new Intent(mActivity, OrderSellPriceActivity.class);
                intent.putExtra("id", bean.id);
                startActivity(intent);
                break;
            case R.id.tv_ship_ok:
                //确认收货
                mPresenter.orderConfirm(bean.id);
                break;
            case R.id.tv_go_evaluate:
                //去评价
                intent = new Intent(mActivity, OrderEvaluateActivity.class);
                intent.putExtra("id", bean.id);
                startActivity(intent);
                break;
            case R.id.tv_see_price:
                //查看报价信息
                intent = new Intent(mActivity, OrderPriceDetailActivity.class);
                intent.putExtra("id", bean.id);
                startActivity(intent);
                break;
            case R.id.tv_logistics:
                //查看物流
                intent = new Intent(mActivity, OrderLogisticsActivity.class);
                intent.putExtra("id", bean.id);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void NoPassReasonClick(String reason, String orderId) {
        // The order id comes from the popup, which was given it in onItemChildClick, not from
        // mOrderId.
        mPresenter.orderForce(orderId, 0, reason);
    }

    @Override
    public void getDictSuccess(String type, List<DictListBean> list) {
        // An empty list shows an error and leaves the popup null, so the next tap fetches the
        // dictionary again.
        if (!UIUtil.isListNotEmpty(list)) {
            showErrorInfo("获取作废原因失败，请重新获取");
            return;
        }
        if (mApplyCancellationPop == null) {
            mApplyCancellationPop = new ApplyCancellationPop(mActivity, list, this);
        }
        mApplyCancellationPop.showPopupWindow();
    }

    @Override
    public void ApplyCancellationClick(String reason) {
        // Acts on the order remembered at tap time and passes the popup to the presenter along
        // with the reason.
        mPresenter.orderDelete(mOrderId, reason, mApplyCancellationPop);
    }

    public static OrderFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        OrderFragment fragment = new OrderFragment();
        // The key "type" is what initData and userFirstVisible read into mStatus.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked so that unregister runs only for a fragment that is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
