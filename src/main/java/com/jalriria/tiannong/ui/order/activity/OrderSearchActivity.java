/*
 * Searches the user's orders by keyword in a paged list provided by BaseListActivity. A search
 * stores the keyword and reloads, and each page request passes that keyword to the presenter.
 * Tapping a row opens the order detail. Buttons inside a row are dispatched by view id to
 * presenter actions, dialogs, popups or other order screens. Cancelling an order first loads the
 * "Cancel_Reason" dictionary, builds its popup once and then sends the chosen reason. A
 * REFRESH_ORDER EventBus event reloads the list.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseListActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.dialog.DialogBuilder;
import com.base.util.UIUtil;
import com.base.view.SearchView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.mine.adapter.OrderAdapter;
import com.jalriria.tiannong.ui.mine.bean.OrderListBean;
import com.jalriria.tiannong.ui.order.contract.OrderSearchContract;
import com.jalriria.tiannong.ui.order.pop.ApplyCancellationPop;
import com.jalriria.tiannong.ui.order.pop.NoPassReasonPop;
import com.jalriria.tiannong.ui.order.presenter.OrderSearchPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSearchActivity extends BaseListActivity<OrderSearchPresenter> implements OrderSearchContract.View, SearchView.OnSearchValueListener, OrderAdapter.OnItemChildAdapterClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, NoPassReasonPop.NoPassReasonClick, ApplyCancellationPop.ApplyCancellationClick {

    @BindView(R.id.query)
    SearchView mQuery;

    /**
     * Created on the first reject tap and reused afterwards, with the order id reset before each
     * showing.
     */
    private NoPassReasonPop mReasonPop;
    /**
     * Stays null until the reason dictionary loads with at least one entry; whether it exists
     * decides if a cancel tap fetches the dictionary or just shows the popup.
     */
    private ApplyCancellationPop mApplyCancellationPop;
    private OrderAdapter mAdapter;
    /**
     * The order picked by the last cancel tap. The popup callback supplies only the reason, so
     * ApplyCancellationClick reads the order from here.
     */
    private String mOrderId;
    /**
     * Null until the first search; onLoad passes it to the presenter as it is.
     */
    private String mKeyWord;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order_search;
    }

    @Override
    protected OrderSearchPresenter createPresenter() {
        return new OrderSearchPresenter();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        mQuery.setHint("搜索我的订单");
        mQuery.setOnSearchValueListener(this);
    }

    /**
     * Assigns mAdapter as a side effect; every item handler below reads rows through it.
     */
    @Override
    public BaseLoadAdapter getAdapter() {
        mAdapter = new OrderAdapter();

        mAdapter.setOnItemChildAdapterClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);

        return mAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventMsgBean bean) {
        // 刷新当前 页面
        if (bean.msg == EventMsgBean.REFRESH_ORDER) {
            // Reloads the list, keeping the current keyword.
            initLoadData();

        }
    }

    @OnClick(R.id.iv_back)
    void backClick() {
        finish();
    }

    @Override
    public void onSearchClick(String keyWord) {
        this.mKeyWord = keyWord;
        // The keyword must be stored before reloading because onLoad reads it for each page.
        initLoadData();
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getOrderList(page, mKeyWord);
    }

    /**
     * Both onItemClick overloads open the same detail screen. One answers OrderAdapter's own
     * listener and the other answers BaseQuickAdapter's.
     */
    @Override
    public void onItemClick(int position) {
        startOrderDetail(mAdapter.getItem(position));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startOrderDetail(mAdapter.getItem(position));
    }

    private void startOrderDetail(OrderListBean item) {
        Intent intent = new Intent();
        intent.setClass(this, OrderDetailActivity.class);
        intent.putExtra("id", item.id);

        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        OrderListBean item = mAdapter.getItem(position);
        switch (view.getId()) {
            // Reject: the popup later calls NoPassReasonClick with the entered reason and the
            // order id set here.
            case R.id.tv_no_pass:
                if (mReasonPop == null) {
                    mReasonPop = new NoPassReasonPop(this, this);
                }
                mReasonPop.setOrderId(item.id);
                mReasonPop.showPopupWindow();
                break;
            // Approve after confirmation: orderForce receives 1 with an empty reason, while a
            // reject sends 0 with the reason.
            case R.id.tv_pass:
                DialogBuilder.create(OrderSearchActivity.this)
                        .setDialogType(false)
                        .setMessage("确定通过审核吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                mPresenter.orderForce(item.id, 1, "");
                            }
                        }).build().show();
                break;
            // Shows the stored checkComment in a dialog with a single confirm button.
            case R.id.tv_reason:
                DialogBuilder.create(OrderSearchActivity.this)
                        .setDialogType(true)
                        .setTitle("不通过原因")
                        .setMessage(item.checkComment)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).build().show();
                break;
            case R.id.tv_ship_ok:
                mPresenter.orderConfirm(item.id);
                break;
            // The order id is saved before anything else. The first time, the reasons are fetched
            // and the popup is shown from getDictSuccess. Later taps reuse the popup with the
            // reasons from that first fetch.
            case R.id.tv_apply_cancellation:
                mOrderId = item.id;
                if (mApplyCancellationPop == null) {
                    mPresenter.getDictList("Cancel_Reason", true);
                } else {
                    mApplyCancellationPop.showPopupWindow();
                }
                break;
            case R.id.tv_ask_price:
                mPresenter.orderUrge(item.id);
                break;
            // Re-quoting and quoting both open the same quote screen for this order.
            case R.id.tv_afresh:
                startActivity(new Intent(OrderSearchActivity.this, OrderSellPriceActivity.class).putExtra("id", item.id));
                break;
            case R.id.tv_go_price:
                startActivity(new Intent(OrderSearchActivity.this, OrderSellPriceActivity.class).putExtra("id", item.id));
                break;
            case R.id.tv_see_price:
                startActivity(new Intent(OrderSearchActivity.this, OrderPriceDetailActivity.class).putExtra("id", item.id));
                break;
            case R.id.tv_cancel:
                mPresenter.orderCancel(item.id, this);
                break;
            case R.id.tv_go_pay:
                startActivity(new Intent(OrderSearchActivity.this, GoPayActivity.class).putExtra("id", item.id));
                break;
            case R.id.tv_go_evaluate:
                startActivity(new Intent(OrderSearchActivity.this, OrderEvaluateActivity.class).putExtra("id", item.id));
                break;
        }
    }

    @Override
    public void NoPassReasonClick(String reason, String mOrderId) {
        mPresenter.orderForce(mOrderId, 0, reason);
    }

    @Override
    public void getDictSuccess(String code, List<DictListBean> list) {
        // With no reasons, an error is shown and the popup stays null, so the next cancel tap
        // fetches the dictionary again.
        if (!UIUtil.isListNotEmpty(list)) {
            showErrorInfo("获取作废原因失败，请重新获取");
            return;
        }
        // The null check keeps the first popup if the dictionary arrives again.
        if (mApplyCancellationPop == null) {
            mApplyCancellationPop = new ApplyCancellationPop(this, list, this);
        }
        mApplyCancellationPop.showPopupWindow();
    }

    @Override
    public void ApplyCancellationClick(String reason) {
        // Sends the reason for the order stored at the last cancel tap, passing the popup along
        // with the request.
        mPresenter.orderDelete(mOrderId, reason, mApplyCancellationPop);
    }

    @Override
    protected void onDestroy() {
        // Unlike the price detail screen, this one unregisters after the base teardown.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
