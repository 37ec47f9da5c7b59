/*
 * Shows the logged-in user's notices in a swipeable list, loading pages through MsgPresenter and
 * reloading the list when a REFRESH_MSG event arrives on the event bus. Tapping an unread notice
 * asks the presenter to mark it read, and noticeUpdateSuccess then sets its flag, while the tap
 * also opens a screen chosen by the notice category. Deletion goes through the presenter from the
 * right swipe menu for one notice, or from the bottom bar for every checked notice, and both send
 * the ids as a JSON list. The fragment subscribes to the event bus in initData and unsubscribes in
 * onDestroy.
 */
package com.jalriria.tiannong.ui.main.fragment.msg;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.adapter.BaseLoadAdapter;
import com.base.fragment.BaseListEditFragment;
import com.base.util.FastJsonUtils;
import com.base.util.HandlerUtil;
import com.base.util.SPUtils;
import com.base.util.ViewUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.client.activity.ClientUncheckDetailActivity;
import com.jalriria.tiannong.ui.main.adapter.MsgAdapter;
import com.jalriria.tiannong.ui.main.bean.NoticeListBean;
import com.jalriria.tiannong.ui.main.contract.MsgContract;
import com.jalriria.tiannong.ui.main.presenter.MsgPresenter;
import com.jalriria.tiannong.ui.mine.activity.MineDepositDetailActivity;
import com.jalriria.tiannong.ui.mine.activity.MineEditInfoActivity;
import com.jalriria.tiannong.ui.order.activity.OrderDetailActivity;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * description: 消息通知
 */
public class MsgNoticeFragment extends BaseListEditFragment<MsgPresenter> implements MsgContract.View, OnItemMenuClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    SwipeRecyclerView mRecycler;
    @BindView(R.id.ll_name)
    LinearLayout mLlName;
    @BindView(R.id.cb_check)
    CheckBox mCbCheck;
    @BindView(R.id.fl_bottom)
    FrameLayout mFlBottom;
    private MsgAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_notice_msg;
    }

    @Override
    protected void initData() {
        // Pairs with the unregister in onDestroy; onLoginMsg receives events only while this
        // registration holds.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void userFirstVisible() {
        // Deferred through HandlerUtil, and loads only when SPUtils reports a login, so a
        // logged-out user triggers no request.
        HandlerUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SPUtils.getInstance().isLogin()) {
                    initLoadData();
                }
            }
        });
    }


    @Override
    public BaseLoadAdapter getAdapter() {
        // Besides building the adapter, this wires the swipe menu, the menu click handler and the
        // item and child click handlers, all routing back to this fragment.
        mRecycler.setSwipeMenuCreator(ViewUtil.getSwipeMenuCreator(mActivity));
        mRecycler.setOnItemMenuClickListener(this);
        mAdapter = new MsgAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        return mAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginMsg(EventMsgBean bean) {
        // Any other EventMsgBean value is ignored.
        if (bean.msg == EventMsgBean.REFRESH_MSG) {
            initLoadData();
        }
    }

    @Override
    protected void onLoad(int page) {
        mPresenter.getMsgList(page);
    }


    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter();
    }


    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        // swipe menu on the right side: delete this notice
        if (menuBridge.getDirection() == -1) {
            // The single id is wrapped in a list so the presenter gets the same JSON array shape
            // as the batch delete; the row is only redrawn here, not removed.
            NoticeListBean item = mAdapter.getItem(adapterPosition);
            List list = new ArrayList();
            list.add(item.id);
            mAdapter.notifyItemChanged(adapterPosition);
            mPresenter.noticeDelete(FastJsonUtils.list2Json(list));
        }
    }

    public void setEditClick() {
        // Both calls read the visibility before it changes, so checkboxes appear exactly when the
        // bar was hidden: a GONE bar gives visible checkboxes and a VISIBLE bar.
        mAdapter.setShowCheck(mFlBottom.getVisibility() != View.VISIBLE);
        mFlBottom.setVisibility(mFlBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }


    @OnClick(R.id.cb_check)
    void checkClicked() {
        // Pushes the master checkbox's new state onto every row.
        mAdapter.setAllCheck(mCbCheck.isChecked());
    }

    @OnClick(R.id.tv_delete)
    void deleteClicked() {
        List list = new ArrayList();
        // Collects ids of selected rows; with nothing selected the method returns without a
        // request.
        for (NoticeListBean bean : mAdapter.getData()) {
            if (bean.isSelect) {
                list.add(bean.id);
            }
        }
        if (list.isEmpty()) return;
        mPresenter.noticeDelete(FastJsonUtils.list2Json(list));
        // The master checkbox is cleared once the delete request is sent.
        mCbCheck.setChecked(false);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeListBean item = (NoticeListBean) adapter.getItem(position);
        // Toggles the tapped row, then the master checkbox is set only if every row is selected:
        // with three rows and two selected it ends unchecked.
        item.isSelect = !item.isSelect;
        adapter.notifyItemChanged(position);
        boolean isCheck = true;
        List<NoticeListBean> data = mAdapter.getData();
        for (NoticeListBean datum : data) {
            if (!datum.isSelect) {
                isCheck = false;
                break;
            }
        }
        mCbCheck.setChecked(isCheck);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeListBean item = (NoticeListBean) adapter.getItem(position);
        // isRead 0 marks an unread notice; the position travels with the request so
        // noticeUpdateSuccess can update the same row.
        if (item.isRead == 0) {
            List list = new ArrayList();
            list.add(item.id);
            mPresenter.noticeUpdate(FastJsonUtils.list2Json(list), position);
        }

        // Categories not listed only get the read update. For listed ones that need ids, params
        // are parsed as JSON, and a parse error or missing key lands in the empty catch, so no
        // screen opens.
        switch (item.sysNotice.category) {
            case "Notice_Category1":
            case "Notice_Category2":
            case "Notice_Category7":
            case "Notice_Category8":
            case "Notice_Category9":
            case "Notice_Category13":
                try {
                    JSONObject jsonObject = new JSONObject(item.sysNotice.params);
                    String id = jsonObject.getString("orderId");
                    startActivity(new Intent(mActivity, OrderDetailActivity.class).putExtra("id", id));
                } catch (Exception e) {
                }
                break;
            case "Notice_Category5":
                startActivity(new Intent(mActivity, MineDepositDetailActivity.class));
                break;
            case "Notice_Category6":
                try {
                    JSONObject jsonObject = new JSONObject(item.sysNotice.params);
                    String custId = jsonObject.getString("custId");
                    startActivity(new Intent(mActivity, ClientUncheckDetailActivity.class).putExtra("id", custId));
                } catch (Exception e) {
                }
                break;
            case "Notice_Category12":
                try {
                    JSONObject jsonObject = new JSONObject(item.sysNotice.params);
                    int status = jsonObject.getInt("status");
                    // The status from params is passed on as the "type" extra.
                    startActivity(new Intent(mActivity, MineEditInfoActivity.class).putExtra("type", status));
                } catch (Exception e) {}
                break;
        }
    }

    /**
     * Runs after a mark-read request succeeds and sets isRead to 1 on the row at the position
     * given to noticeUpdate, then redraws it.
     */
    @Override
    public void noticeUpdateSuccess(int position) {
        ((NoticeListBean) mAdapter.getItem(position)).isRead = 1;
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onDestroy() {
        // Checked so that unregister runs only when this fragment is still a subscriber.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

}
