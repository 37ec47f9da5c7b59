/*
 * Shows the IM SDK's recent conversations in a list and opens a one-to-one chat when a row is
 * tapped. The list is loaded again when userVisible is called, when the fragment resumes after
 * init, and when a REFRESH_MSG event arrives on EventBus. The fragment stays registered for those
 * events from init until onDestroy.
 */
package com.jalriria.tiannong.ui.main.fragment.msg;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.fragment.BaseFragment;
import com.base.util.UIUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.main.adapter.MsgRecentAdapter;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 聊天会话列表（云信最近联系人）
 */
public class MsgRecentFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Null until init runs; onResume checks it so no reload is tried before init has created it.
     */
    private MsgRecentAdapter mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.ui_base_normal_list;
    }

    @Override
    protected void init() {
        RecyclerView recycler = getContentView().findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MsgRecentAdapter();
        mAdapter.setOnItemClickListener(this);
        // bindToRecyclerView also sets this adapter on the recycler.
        mAdapter.bindToRecyclerView(recycler);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void userVisible() {
        loadRecentContacts();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a chat its unread count is cleared, so the list is read again.
        if (mAdapter != null) {
            loadRecentContacts();
        }
    }

    /**
     * A received IM message changes a conversation's last message and unread count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(EventMsgBean bean) {
        if (bean.msg == EventMsgBean.REFRESH_MSG) {
            loadRecentContacts();
        }
    }

    /**
     * The IM SDK keeps the conversations; it returns none while it is logged out.
     */
    private void loadRecentContacts() {
        // queryRecentContactsBlock runs on the calling thread, which for the event handler is the
        // main thread.
        UIUtil.setListLoad(mAdapter, 1, NIMClient.getService(MsgService.class).queryRecentContactsBlock());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast back to RecentContact, the adapter's item type, and its contact id is
        // the peer account for the chat.
        RecentContact contact = (RecentContact) adapter.getItem(position);
        NimUIKit.startP2PSession(mActivity, contact.getContactId());
    }

    @Override
    public void onDestroy() {
        // Checked first, so onDestroy does not try to unregister a fragment whose init never
        // registered it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
