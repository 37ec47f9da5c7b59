/*
 * Shows the seller's order list with filters for a date range and a salesperson, and routes each
 * order row's buttons to presenter calls or other order screens. The filter state lives in the two
 * date labels, mQuoterId and the salesperson label. onLoad reads them into the request map on
 * every load, so changing a filter and calling initLoadData reloads with the new values. The
 * salesperson list is fetched on the first tap and cached with an extra leading "all" entry.
 * Reject and cancellation reasons use popups kept for reuse, and an EventBus subscription reloads
 * the list when an order refresh message arrives.
 */
package com.jalriria.tiannong.ui.mine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.activity.BaseListActivity;
import com.base.adapter.BaseLoadAdapter;
import com.base.dialog.DialogBuilder;
import com.base.util.DateUtil;
import com.base.util.HttpParamUtil;
import com.base.util.UIUtil;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.DictListBean;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.mine.adapter.OrderAdapter;
import com.jalriria.tiannong.ui.mine.bean.OrderListBean;
import com.jalriria.tiannong.ui.mine.bean.SellListBean;
import com.jalriria.tiannong.ui.mine.contract.MineSellOrderContract;
import com.jalriria.tiannong.ui.mine.presenter.MineSellOrderPresenter;
import com.jalriria.tiannong.ui.order.activity.GoPayActivity;
import com.jalriria.tiannong.ui.order.activity.OrderDetailActivity;
import com.jalriria.tiannong.ui.order.activity.OrderEvaluateActivity;
import com.jalriria.tiannong.ui.order.activity.OrderLogisticsActivity;
import com.jalriria.tiannong.ui.order.activity.OrderPriceDetailActivity;
import com.jalriria.tiannong.ui.order.activity.OrderSellPriceActivity;
import com.jalriria.tiannong.ui.order.pop.ApplyCancellationPop;
import com.jalriria.tiannong.ui.order.pop.NoPassReasonPop;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 销售中心—销售订单
 */
public class MineSellOrderActivity extends BaseListActivity<MineSellOrderPresenter> implements MineSellOrderContract.View, OrderAdapter.OnItemChildAdapterClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, NoPassReasonPop.NoPassReasonClick, ApplyCancellationPop.ApplyCancellationClick {

    /**
     * Start and end of the date filter, held as yyyy-MM-dd text. onLoad and the picker bounds both
     * read these labels, so they are the only place the chosen range is stored.
     */
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    /**
     * Shows the chosen salesperson's name; the matching id is kept separately in mQuoterId.
     */
    @BindView(R.id.tv_sell_name)
    TextView mTvSellName;

    private OrderAdapter mAdapter;

    /**
     * 条件筛选
     */
    private OptionsPickerView mPvOptions;
    /**
     * Salesperson id sent as quoterId. It stays "all" until a picker choice replaces it, which
     * matches the leading entry that initSellList adds.
     */
    private String mQuoterId = "all";
    /**
     * Cached salesperson list, null until the first fetch. Once set it always starts with the
     * "all" entry, so it is never empty again and later taps reuse the picker instead of fetching
     * again.
     */
    private List<SellListBean> mSellListBeans;

    /**
     * Created on the first reject tap and reused after that; its order id is reset before every
     * show.
     */
    private NoPassReasonPop mReasonPop;
    /**
     * Built only after cancellation reasons load successfully, so until then each apply tap
     * requests the reasons again.
     */
    private ApplyCancellationPop mApplyCancellationPop;
    /**
     * Order picked for cancellation, saved here because ApplyCancellationClick receives only the
     * reason.
     */
    private String mOrderId;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_mine_sell_order;
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, where the isRegistered check skips
        // unregistering an object that is not registered.
        EventBus.getDefault().register(this);
        mTvSellName.setText("全部");
        // Fills both dates before the first load, so the initial request already carries a range.
        mTvStart.setText(DateUtil.getOldDate(-7));
        mTvEnd.setText(DateUtil.getCurDate("yyyy-MM-dd"));
        initLoadData();
    }

    /**
     * Runs on the main thread because a reload updates views; any other message type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventMsgBean bean) {
        if (bean.msg == EventMsgBean.REFRESH_ORDER) {
            initLoadData();
        }
    }

    @Override
    public BaseLoadAdapter getAdapter() {
        // The activity handles whole-row taps, child-button taps and the adapter's own item
        // callback, which also opens the detail screen.
        mAdapter = new OrderAdapter();
        mAdapter.setOnItemChildAdapterClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Override
    protected void onLoad(int pageIndex) {
        // Every page builds the map again from the current filters, so each request reflects what
        // the labels show at that moment.
        Map<String, Object> map = HttpParamUtil.getParamDeftListMap(pageIndex);
        map.put("quoterId", mQuoterId);

        String startTime = UIUtil.getText(mTvStart);
        String endTime = UIUtil.getText(mTvEnd);
        // Dates are sent only as a pair, and if either label is empty neither is sent; quoterId is
        // always sent.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            map.put("startTime", startTime);
            map.put("endTime", endTime);
        }
        mPresenter.getOrderList(map, pageIndex);
    }


    @Override
    protected MineSellOrderPresenter createPresenter() {
        return new MineSellOrderPresenter();
    }


    @OnClick({R.id.tv_start, R.id.tv_end, R.id.tv_sell_name, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_end:
            case R.id.tv_start:
                // Both date fields share one picker routine, which limits the selectable range
                // using the other field.
                showTimePickView((TextView) view);
                break;
            case R.id.tv_sell_name:
                // The first tap fetches the list and initSellList opens the picker; later taps
                // show the picker that is already built.
                if (mSellListBeans == null || mSellListBeans.isEmpty()) {
                    mPresenter.getSellList();
                } else {
                    mPvOptions.show();
                }
                break;
            case R.id.tv_search:
                // Search requires both dates, while onLoad on its own simply drops an incomplete
                // range.
                if (TextUtils.isEmpty(UIUtil.getText(mTvStart))) {
                    showErrorInfo("请选择开始时间");
                    return;
                }
                if (TextUtils.isEmpty(UIUtil.getText(mTvEnd))) {
                    showErrorInfo("请选择结束时间");
                    return;
                }
                initLoadData();
                break;
        }
    }

    /**
     * Opens a year-month-day picker whose range keeps start no later than end. The start picker
     * runs from the fixed lower bound to the end date, or to today if no end date is set. The end
     * picker runs from the start date, or the fixed lower bound, to today.
     */
    private void showTimePickView(TextView textView) {
        //时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        String oStartTime = UIUtil.getText(mTvStart);
        String oEndTime = UIUtil.getText(mTvEnd);
        if (textView == mTvStart) {
            //设置可选时间从2019年起
            startDate.set(2019, 0, 1);
            // With no end date, the upper bound is today. Otherwise the year, month and day of the
            // end label are parsed separately, and 1 is subtracted from the month because Calendar
            // months count from zero, so a month text of 03 sets Calendar month 2.
            if (TextUtils.isEmpty(oEndTime)) {
                //设置可选时间结束至今天
                endDate.set(DateUtil.getYear(), DateUtil.getMonth(), DateUtil.getDay());
            } else {
                //设置可选时间结束至结束时间
                endDate.set(Integer.valueOf(DateUtil.formatTime(oEndTime, "yyyy-MM-dd", "yyyy")),
                        Integer.valueOf(DateUtil.formatTime(oEndTime, "yyyy-MM-dd", "MM")) - 1,
                        Integer.valueOf(DateUtil.formatTime(oEndTime, "yyyy-MM-dd", "dd")));
            }
        } else {
            // If the start label is set it is parsed the same way as the end date above; otherwise
            // the lower bound falls back to the fixed first selectable day.
            if (TextUtils.isEmpty(oStartTime)) {
                //设置可选时间从2019年起
                startDate.set(2019, 0, 1);
            } else {
                //设置可选时间开始至开始时间
                startDate.set(Integer.valueOf(DateUtil.formatTime(oStartTime, "yyyy-MM-dd", "yyyy")),
                        Integer.valueOf(DateUtil.formatTime(oStartTime, "yyyy-MM-dd", "MM")) - 1,
                        Integer.valueOf(DateUtil.formatTime(oStartTime, "yyyy-MM-dd", "dd")));
            }
            //设置可选时间结束至今天
            endDate.set(DateUtil.getYear(), DateUtil.getMonth(), DateUtil.getDay());
        }

        // The picker passes back the view given to show, so the id switch writes the date into
        // whichever field opened it. setType shows only year, month and day.
        TimePickerView pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (v.getId()) {
                    case R.id.tv_start:
                        mTvStart.setText(DateUtil.format(date, "yyyy-MM-dd"));
                        break;
                    case R.id.tv_end:
                        mTvEnd.setText(DateUtil.format(date, "yyyy-MM-dd"));
                        break;
                }
            }
        })
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvCustomTime.show(textView);
    }

    @Override
    public void initSellList(List<SellListBean> sellListBeans) {
        // A null list from the presenter becomes an empty one, so the picker still offers "all".
        // The "all" entry is inserted at index 0 of the passed list itself.
        if (sellListBeans == null) sellListBeans = new ArrayList<>();
        sellListBeans.add(0, new SellListBean("all", "全部"));
        mSellListBeans = sellListBeans;
        // The picker and its data are set up only once. The listener reads mSellListBeans by
        // index, so option 0 maps to quoterId "all".
        if (mPvOptions == null) {
            mPvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Choosing an option updates both the id and the label, then reloads with the
                    // new filter.
                    mQuoterId = mSellListBeans.get(options1).id;
                    mTvSellName.setText(mSellListBeans.get(options1).trueName);
                    initLoadData();
                }
            })
                    .setTitleText("选择销售")
                    .setContentTextSize(20)
                    .build();
            mPvOptions.setPicker(mSellListBeans);
        }
        mPvOptions.show();
    }

    @Override
    public void onItemClick(int position) {
        // Both click callbacks open the same detail screen for the tapped order.
        startOrderDetail(mAdapter.getItem(position));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        startOrderDetail(mAdapter.getItem(position));
    }

    /**
     * Passes only the order id, under the extra key "id", the same key every order screen started
     * from this list receives.
     */
    private void startOrderDetail(OrderListBean bean) {
        Intent intent = new Intent();
        intent.setClass(this, OrderDetailActivity.class);
        intent.putExtra("id", bean.id);
        startActivity(intent);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        //点击事件
        OrderListBean item = mAdapter.getItem(position);
        // Each button id maps to one action on the row's order; an id not listed here does
        // nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                //取消订单
                mPresenter.orderCancel(item.id, this);
                break;
            case R.id.tv_go_pay:
                //去支付
                startActivity(new Intent(this, GoPayActivity.class).putExtra("id", item.id));
                break;
            case R.id.tv_logistics:
                //查看物流
                startActivity(new Intent(this, OrderLogisticsActivity.class).putExtra("id", item.id));
                break;
            case R.id.tv_go_evaluate:
                //评价服务
                startActivity(new Intent(this, OrderEvaluateActivity.class).putExtra("id", item.id));
                break;
            case R.id.tv_ship_ok:
                //确认收货
                mPresenter.orderConfirm(item.id);
                break;
            case R.id.tv_ask_price:
                //催价
                mPresenter.orderUrge(item.id);
                break;
            // The quote and re-quote cases share one branch, so both open the same quoting screen.
            case R.id.tv_go_price:
                //去报价 & 重新报价
            case R.id.tv_afresh:
                startActivity(new Intent(this, OrderSellPriceActivity.class).putExtra("id", item.id));
                break;
            // Approval asks for confirmation, then calls orderForce with 1 and an empty reason;
            // rejection below uses 0 with a chosen reason.
            case R.id.tv_pass:
                //审核通过
                DialogBuilder.create(this)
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
            // Shows the stored rejection comment for reading only, with a single confirm button.
            case R.id.tv_reason:
                //不通过弹框
                DialogBuilder.create(this)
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
            // The popup is reused, so its order id must be set before each show; its callback
            // passes that id back to NoPassReasonClick.
            case R.id.tv_no_pass:
                //不通过原因选择
                if (mReasonPop == null) mReasonPop = new NoPassReasonPop(this, this);
                mReasonPop.setOrderId(item.id);
                mReasonPop.showPopupWindow();
                break;
            case R.id.tv_see_price:
                //查看报价列表
                startActivity(new Intent(this, OrderPriceDetailActivity.class).putExtra("id", item.id));
                break;
            // Reasons of type Cancel_Reason are requested only while the popup does not exist, and
            // getDictSuccess then builds and shows it.
            case R.id.tv_apply_cancellation:
                //申请作废
                mOrderId = item.id;
                if (mApplyCancellationPop == null)
                    mPresenter.getDictList("Cancel_Reason", true);
                else mApplyCancellationPop.showPopupWindow();
                break;
        }
    }

    /**
     * 不通过原因选择
     */
    @Override
    public void NoPassReasonClick(String reason, String orderId) {
        // Rejection sends 0 with the reason text, the counterpart of approval's 1 with an empty
        // reason.
        mPresenter.orderForce(orderId, 0, reason);
    }

    @Override
    public void getDictSuccess(String dictType, List<DictListBean> dictList) {
        // An empty or missing reason list leaves the popup unbuilt, so the next apply tap requests
        // the reasons again.
        if (!UIUtil.isListNotEmpty(dictList)) {
            showErrorInfo("获取作废原因失败，请重新获取");
            return;
        }
        // The null check keeps a popup that already exists rather than building a second one.
        if (mApplyCancellationPop == null)
            mApplyCancellationPop = new ApplyCancellationPop(this, dictList, this);
        mApplyCancellationPop.showPopupWindow();
    }

    /**
     * 申请作废原因选择
     */
    @Override
    public void ApplyCancellationClick(String reason) {
        // Uses the order id saved by the last apply tap, and hands the popup to the presenter
        // along with the reason.
        mPresenter.orderDelete(mOrderId, reason, mApplyCancellationPop);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }
}
