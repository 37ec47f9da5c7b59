// Stand-in for the NetEase IM service (the cloud side of com.netease.nimlib.sdk), a small stand-in
// written for this project: accounts, which account this process is logged in as, and all
// messages, kept in memory. The public static methods are what the app's server and tests use.
package com.netease.nimlib;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The IM service. Accounts are case-insensitive. Only accounts registered by the app's server
 * (registerAccount, when it issues an account and token) can log in. One client per JVM: this
 * process's NimCore.
 */
public final class NimServer {

    /** A message as the service stores it. */
    public static final class Message {
        public final String uuid;
        public final String from;
        public final String to;
        public final MsgTypeEnum type;
        public final String content;
        /** Attachment JSON of a custom message, else null. */
        public final String attachment;
        public final long time;
        public final String pushContent;
        public final Map<String, Object> pushPayload;
        boolean delivered;

        Message(String uuid, String from, String to, MsgTypeEnum type, String content, String attachment, long time,
                String pushContent, Map<String, Object> pushPayload) {
            this.uuid = uuid;
            this.from = key(from);
            this.to = key(to);
            this.type = type;
            this.content = content;
            this.attachment = attachment;
            this.time = time;
            this.pushContent = pushContent;
            this.pushPayload = pushPayload;
        }
    }

    private static final Map<String, String> tokens = new HashMap<>();
    private static final List<Message> messages = new ArrayList<>();
    private static String clientAccount;

    private NimServer() {
    }

    /** Creates the account, or gives it a new token. Called by the app's server when it issues them. */
    public static synchronized void registerAccount(String account, String token) {
        tokens.put(key(account), token);
    }

    /**
     * The same account logs in on another device: this process's client, when logged in as that
     * account, is put offline with StatusCode.KICKOUT. True when a client was kicked out.
     */
    public static boolean kickOut(String account) {
        synchronized (NimServer.class) {
            if (clientAccount == null || !clientAccount.equals(key(account))) {
                return false;
            }
            clientAccount = null;
        }
        NimCore.get().onKickedOut();
        return true;
    }

    /** Another account sends a text message to account to. */
    public static void deliverText(String from, String to, String text) {
        route(new Message(UUID.randomUUID().toString(), from, to, MsgTypeEnum.text, text, null,
                System.currentTimeMillis(), null, null));
    }

    /** Another account sends a custom message (attachment JSON as the app's parser reads it). */
    public static void deliverCustom(String from, String to, String attachmentJson) {
        route(new Message(UUID.randomUUID().toString(), from, to, MsgTypeEnum.custom, "", attachmentJson,
                System.currentTimeMillis(), null, null));
    }

    /** All messages between two accounts, oldest first. */
    public static synchronized List<Message> messages(String a, String b) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) {
            if (between(m, key(a), key(b))) {
                out.add(m);
            }
        }
        return out;
    }

    /** The account this process is logged in as, or null. */
    public static synchronized String clientAccount() {
        return clientAccount;
    }

    /** Forgets all accounts and messages. */
    public static synchronized void reset() {
        tokens.clear();
        messages.clear();
        clientAccount = null;
    }

    // ---- used by NimCore ----

    static String key(String account) {
        return account == null ? null : account.toLowerCase(Locale.ROOT);
    }

    /** Logs this process in; false when the account is unknown or the token differs. */
    static synchronized boolean login(String account, String token) {
        String expected = tokens.get(key(account));
        if (expected == null || token == null || !expected.equals(token)) {
            return false;
        }
        clientAccount = key(account);
        return true;
    }

    static synchronized void logout() {
        clientAccount = null;
    }

    /** Messages kept for account while it was offline; they count as delivered from now on. */
    static synchronized List<Message> takeUndelivered(String account) {
        List<Message> out = new ArrayList<>();
        for (Message m : messages) {
            if (!m.delivered && m.to.equals(key(account))) {
                m.delivered = true;
                out.add(m);
            }
        }
        return out;
    }

    /** Up to limit messages between me and peer older than before, oldest first. */
    static synchronized List<Message> history(String me, String peer, long before, int limit) {
        List<Message> out = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0 && out.size() < limit; i--) {
            Message m = messages.get(i);
            if (m.time < before && between(m, key(me), key(peer))) {
                out.add(0, m);
            }
        }
        return out;
    }

    /** The newest message between me and each account it has messages with, newest first. */
    static synchronized List<Message> latestPerPeer(String me) {
        List<Message> out = new ArrayList<>();
        Set<String> peers = new HashSet<>();
        String key = key(me);
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            String peer = m.from.equals(key) ? m.to : m.to.equals(key) ? m.from : null;
            if (peer != null && peers.add(peer)) {
                out.add(m);
            }
        }
        return out;
    }

    /** Stores the message and hands it to the recipient when it is this process's account. */
    static void route(Message message) {
        List<Message> now = null;
        synchronized (NimServer.class) {
            messages.add(message);
            if (message.to.equals(clientAccount)) {
                message.delivered = true;
                now = new ArrayList<>();
                now.add(message);
            }
        }
        if (now != null) {
            NimCore.get().onReceive(now);
        }
    }

    private static boolean between(Message m, String a, String b) {
        return (m.from.equals(a) && m.to.equals(b)) || (m.from.equals(b) && m.to.equals(a));
    }
}
