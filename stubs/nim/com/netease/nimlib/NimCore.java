// Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), a small stand-in written for this
// project: the client of this process, in memory, talking to NimServer. It implements the SDK
// services that NIMClient.getService hands out.
package com.netease.nimlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login state, observers, the custom attachment parser and unread counts (per account, per
 * session) of this process. Events and callbacks are posted to the main thread.
 */
public final class NimCore implements AuthService, AuthServiceObserver, MsgService, MsgServiceObserve {
    /** Response code when a call needs a login. */
    static final int NOT_LOGGED_IN = 1000;
    /** Response code of a wrong account or token. */
    static final int WRONG_TOKEN = 302;

    private static NimCore instance;

    private final Context context;
    private final SDKOptions options;
    private final List<Observer<StatusCode>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, Integer>> unread = new HashMap<>();
    private StatusCode status = StatusCode.UNLOGIN;
    private String account;
    private String chattingAccount;
    private MsgAttachmentParser parser;
    private boolean notification = true;
    private boolean revokeMessageNotification = true;

    private NimCore(Context context, SDKOptions options) {
        this.context = context;
        this.options = options;
    }

    /** A fresh client (the process starts); logs in with info when given. */
    public static synchronized void init(Context context, LoginInfo info, SDKOptions options) {
        NimServer.logout();
        instance = new NimCore(context, options);
        if (info != null) {
            instance.login(info, true);
        }
    }

    public static synchronized NimCore get() {
        if (instance == null) {
            instance = new NimCore(null, null);
        }
        return instance;
    }

    public <T> T service(Class<T> clazz) {
        if (!clazz.isInstance(this)) {
            throw new IllegalArgumentException("no such service: " + clazz.getName());
        }
        return clazz.cast(this);
    }

    public void setNotification(boolean on) {
        notification = on;
    }

    public void setRevokeMessageNotification(boolean on) {
        revokeMessageNotification = on;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ---- AuthService ----

    @Override
    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        return new NimFuture<>(login(info, false) ? NimFuture.OK : WRONG_TOKEN, info);
    }

    /** A refused automatic login reports PWD_ERROR; a refused manual one only fails its call. */
    private synchronized boolean login(LoginInfo info, boolean auto) {
        if (account != null) {
            logout();
        }
        if (info == null || !NimServer.login(info.getAccount(), info.getToken())) {
            if (auto) {
                setStatus(StatusCode.PWD_ERROR);
            }
            return false;
        }
        account = NimServer.key(info.getAccount());
        setStatus(StatusCode.LOGINED);
        List<NimServer.Message> offline = NimServer.takeUndelivered(account);
        if (!offline.isEmpty()) {
            onReceive(offline);
        }
        return true;
    }

    @Override
    public synchronized void logout() {
        if (account == null) {
            return;
        }
        NimServer.logout();
        account = null;
        chattingAccount = null;
        setStatus(StatusCode.UNLOGIN);
    }

    /** NimServer put this client offline: its account logged in elsewhere. */
    synchronized void onKickedOut() {
        account = null;
        chattingAccount = null;
        setStatus(StatusCode.KICKOUT);
    }

    private void setStatus(StatusCode code) {
        status = code;
        post(() -> {
            for (Observer<StatusCode> observer : statusObservers) {
                observer.onEvent(code);
            }
        });
    }

    // ---- AuthServiceObserver ----

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    // ---- MsgService ----

    @Override
    public synchronized InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        if (account == null) {
            return new NimFuture<>(NOT_LOGGED_IN, null);
        }
        NimServer.route(((NimMessage) message).toServer(account));
        return new NimFuture<>(NimFuture.OK, null);
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int total = 0;
        if (account != null && unread.containsKey(account)) {
            for (int n : unread.get(account).values()) {
                total += n;
            }
        }
        return total;
    }

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public synchronized void setChattingAccount(String account, SessionTypeEnum sessionType) {
        chattingAccount = NimServer.key(account);
        if (chattingAccount != null && this.account != null && unread.containsKey(this.account)) {
            unread.get(this.account).remove(chattingAccount);
        }
    }

    @Override
    public synchronized List<IMMessage> queryMessageListExBlock(IMMessage anchor, QueryDirectionEnum direction, int limit,
                                                                boolean asc) {
        List<IMMessage> out = new ArrayList<>();
        if (account == null) {
            return out;
        }
        long before = anchor.getTime() == 0 ? Long.MAX_VALUE : anchor.getTime();
        for (NimServer.Message m : NimServer.history(account, anchor.getSessionId(), before, limit)) {
            out.add(asc ? out.size() : 0, NimMessage.of(m, account, parser));
        }
        return out;
    }

    @Override
    public synchronized List<RecentContact> queryRecentContactsBlock() {
        List<RecentContact> out = new ArrayList<>();
        if (account == null) {
            return out;
        }
        Map<String, Integer> counts = unread.get(account);
        for (NimServer.Message m : NimServer.latestPerPeer(account)) {
            IMMessage last = NimMessage.of(m, account, parser);
            Integer n = counts == null ? null : counts.get(last.getSessionId());
            out.add(new NimRecentContact(last, n == null ? 0 : n));
        }
        return out;
    }

    // ---- MsgServiceObserve ----

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    /** Messages for the logged-in account: counted unread unless from the chatting account. */
    synchronized void onReceive(List<NimServer.Message> messages) {
        if (account == null) {
            return;
        }
        List<IMMessage> received = new ArrayList<>();
        Map<String, Integer> counts = unread.get(account);
        if (counts == null) {
            counts = new HashMap<>();
            unread.put(account, counts);
        }
        for (NimServer.Message m : messages) {
            IMMessage message = NimMessage.of(m, account, parser);
            if (!message.getSessionId().equals(chattingAccount)) {
                Integer n = counts.get(message.getSessionId());
                counts.put(message.getSessionId(), n == null ? 1 : n + 1);
            }
            received.add(message);
        }
        post(() -> {
            for (Observer<List<IMMessage>> observer : receiveObservers) {
                observer.onEvent(received);
            }
        });
    }

    private static <T> void register(List<T> observers, T observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }
}
