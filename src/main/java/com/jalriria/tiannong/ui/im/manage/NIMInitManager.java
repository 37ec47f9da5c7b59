/*
 * Bridges IM SDK events and EventBus for the rest of the app. init(true) subscribes a
 * received-message observer on the SDK and registers this singleton on the default EventBus, and
 * init(false) undoes both. Each batch of received messages becomes one REFRESH_MSG event that
 * carries the last message of the batch. Goods-card taps posted as NIMManagerEventBean open the
 * goods detail page on the topmost activity.
 */
package com.jalriria.tiannong.ui.im.manage;

import android.app.Activity;

import com.base.util.AppManager;
import com.netease.nim.uikit.business.recent.bean.NIMManagerEventBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.goods.activity.GoodsDetailActivity;
import com.jalriria.tiannong.ui.im.manage.bean.NIMIMsgBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 云信全局监听：收到消息时刷新消息列表；商品卡片点击时打开商品详情。
 */
public class NIMInitManager {

    /**
     * Created eagerly, so the same observer instance is passed to both the subscribe call and the
     * unsubscribe call.
     */
    private static final NIMInitManager INSTANCE = new NIMInitManager();

    /**
     * Posts REFRESH_MSG with the newest of the received messages.
     */
    private final Observer<List<IMMessage>> mIncomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null || messages.isEmpty()) {
                return;
            }
            // Only the last element is posted; for a batch of three messages, messages.get(2) is
            // sent and the other two are left out of the event.
            IMMessage last = messages.get(messages.size() - 1);
            EventBus.getDefault().post(new EventMsgBean(EventMsgBean.REFRESH_MSG,
                    new NIMIMsgBean(last.getFromAccount(), last.getContent(), last.getTime())));
        }
    };

    private NIMInitManager() {
    }

    public static NIMInitManager getInstance() {
        return INSTANCE;
    }

    /**
     * true registers the observers, false removes them.
     */
    public void init(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(mIncomingMessageObserver, register);
        // The isRegistered checks make repeated init calls harmless, since EventBus throws when
        // the same subscriber registers twice.
        if (register && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        } else if (!register && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A tapped goods card opens its goods detail over the current screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNimEvent(NIMManagerEventBean bean) {
        if (!NIMManagerEventBean.NIM_MSG_GOOD.equals(bean.message)) {
            return;
        }
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity != null) {
            GoodsDetailActivity.startActivity(activity, bean.skuId);
        }
    }
}
