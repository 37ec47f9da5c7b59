/*
 * Drives the IM side of the app end to end under Robolectric, against the test server's store and
 * NimServer. Each test logs in, either through the login form or with loginWithIm from StartBase.
 * It then acts by tapping, typing or having NimServer deliver messages. It checks the saved login
 * in SPUtils, NimServer's client account and message log, and which screens start. Phone
 * 13900000001 maps to store user u1001, whose IM account the tests address as acc_u1001. Removing
 * a user's accid from the store is how a test makes the IM side refuse that user.
 */
package com.jalriria.tiannong.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.util.SPUtils;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.activity.GoodsDetailActivity;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.order.activity.OrderPriceDetailActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The IM side of the launcher area: IM login with the shop login, kick-out, unread badge, chats. */
public class ImTest extends StartBase {

    /** The login screen's login also logs into IM with the account the server handed out. */
    @Test
    public void loginLogsIntoIm() {
        // Logs in through the form; the store holds this phone as user u1001.
        LoginActivity login = login("13900000001");
        String accid = server.store().user("u1001").getString("accid");
        // The IM login follows the shop login, so the test polls until NimServer's client account
        // equals u1001's stored accid. Only then does it check the saved token and that the login
        // screen closed.
        waitUntil("the IM login", () -> accid.equals(NimServer.clientAccount()));
        assertTrue(SPUtils.getInstance().isLogin());
        assertEquals(server.store().tokenOf("u1001"), SPUtils.getInstance().getUserInfo().Authorization);
        assertTrue(login.isFinishing());
    }

    /** An IM account the IM service refuses stops the login, with the IM error code. */
    @Test
    public void refusedImLoginStopsTheLogin() {
        // Without an accid the IM login fails with code 302. The shop login must then not be saved
        // and no IM account set, and the login screen stays open for another try.
        server.store().user("u1001").remove("accid");
        LoginActivity login = login("13900000001");
        waitForToast("登录失败,请联系管理员。错误代码302");
        assertFalse(SPUtils.getInstance().isLogin());
        assertNull(NimServer.clientAccount());
        assertFalse(login.isFinishing());
    }

    /** The same account logging in elsewhere puts this one out with the kick-out dialog. */
    @Test
    public void loginElsewhereKicksOut() throws Exception {
        // Saves the login and logs IM in directly, skipping the form.
        loginWithIm("13900000001");
        MainActivity main = main();
        // kickOut must report success. idle() then lets the kick reach the main screen, which
        // shows the dialog after it has already cleared the saved login.
        assertTrue(NimServer.kickOut("acc_u1001"));
        idle();
        View dialog = dialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("您的帐号在其他端登录，您已被踢出下线，请注意帐号信息安全"));
        assertFalse(SPUtils.getInstance().isLogin());
        tap(dialog, "我知道了");
        // Dismissing the dialog restarts the main screen with a boolean type extra of true. The
        // test hands that intent to the running screen, and the mine tab then leads to the login
        // screen.
        Intent again = shadowOf(main).getNextStartedActivity();
        assertTrue(again.getBooleanExtra("type", false));
        newIntent(main, again);
        tap(tab(main, "我的"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The message tab counts unread IM messages; reading the chat clears the count. */
    @Test
    public void messageTabShowsUnreadCount() throws Exception {
        loginWithIm("13900000001");
        // Both messages arrive before the main screen starts, so the badge must show the unread
        // count at load: "2".
        NimServer.deliverText("acc_u4001", "acc_u1001", "化肥到货了");
        NimServer.deliverText("acc_u4001", "acc_u1001", "明天送");
        MainActivity main = main();
        assertEquals("2", badge(main, "消息"));
        tap(tab(main, "消息"));
        waitUntil("the conversation", () -> texts(main).contains("明天送"));
        // row() climbs from the message text to the list item, so the tap lands on the
        // conversation row.
        tap(row(withText(main.getWindow().getDecorView(), "明天送")));
        P2PMessageActivity chat = startNext(main, P2PMessageActivity.class);
        assertTrue(texts(chat).containsAll(List.of("化肥到货了", "明天送")));
        // back() pauses and resumes the main screen, as returning from the chat does. With the
        // messages read the badge is hidden, so badge() gives null.
        back(main);
        assertNull(badge(main, "消息"));
    }

    /** Chat with my sales rep from the home screen; the message reaches the rep. */
    @Test
    public void chatWithMyRepFromHome() throws Exception {
        loginWithIm("13900000001");
        MainActivity main = main();
        waitUntil("my rep", () -> texts(main).contains("您的专属客服-张伟"));
        tap(main.findViewById(R.id.tv_sale_talk));
        P2PMessageActivity chat = startNext(main, P2PMessageActivity.class);
        send(chat, "复合肥什么时候到？");
        // messages(from, to) lists what acc_u1001 sent to acc_u4001. Exactly one entry means a
        // single tap sent a single message.
        List<NimServer.Message> sent = NimServer.messages("acc_u1001", "acc_u4001");
        assertEquals(1, sent.size());
        assertEquals("复合肥什么时候到？", sent.get(0).content);
        assertTrue(texts(chat).contains("复合肥什么时候到？"));
    }

    /** The quote screen's salesperson chat; a salesperson without an IM account gets a warning instead. */
    @Test
    public void chatFromQuoteScreen() throws Exception {
        // Phone 13900000002 is u1002, whose inquiry order o9103 the quote screen opens.
        loginWithIm("13900000002");
        OrderPriceDetailActivity quote = quote();
        tap(quote.findViewById(R.id.iv_talk));
        send(startNext(quote, P2PMessageActivity.class), "报价多少？");
        assertEquals("报价多少？", NimServer.messages("acc_u1002", "acc_u4001").get(0).content);

        // With the salesperson's accid gone, the second quote screen warns by toast and starts no
        // chat.
        server.store().user("u4001").remove("accid");
        OrderPriceDetailActivity again = quote();
        tap(again.findViewById(R.id.iv_talk));
        assertEquals("此账户异常，请联系管理员", toast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /** Asking a consultant about a goods sends the goods card the goods screen built. */
    @Test
    public void askAboutGoodsSendsGoodsCard() throws Exception {
        loginWithIm("13900000001");
        GoodsDetailActivity goods = start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("id", "k101"));
        // The talk icon exists only once the consultants have loaded.
        waitUntil("the consultants", () -> goods.findViewById(R.id.iv_talk) != null);
        tap(goods.findViewById(R.id.iv_talk));
        P2PMessageActivity chat = startNext(goods, P2PMessageActivity.class);
        tap(chat.findViewById(com.netease.nim.uikit.R.id.nim_goods_send));
        List<NimServer.Message> sent = NimServer.messages("acc_u1001", "acc_u4001");
        assertEquals(1, sent.size());
        assertEquals(MsgTypeEnum.custom, sent.get(0).type);
        // The custom message's attachment is JSON whose data object is the goods card. The
        // expected price is "¥" + the first sku's salesPrice as a double + "/" + the unit;
        // salesPrice 120 with unit "bag" gives "¥120.0/bag".
        JSONObject card = JSON.parseObject(sent.get(0).attachment).getJSONObject("data");
        JSONObject s1 = goods("s1");
        String price = "¥" + s1.getJSONArray("skus").getJSONObject(0).getDouble("salesPrice") + "/" + s1.getString("skuUnit");
        // skuId is the id the goods screen was opened with, while name and price must match server
        // goods record s1.
        assertEquals("k101", card.getString("skuId"));
        assertEquals(s1.getString("spuName"), card.getString("spuName"));
        assertEquals(price, card.getString("salesPrice"));
        assertTrue(texts(chat).containsAll(List.of(s1.getString("spuName"), price)));
    }

    private LoginActivity login(String phone) {
        LoginActivity login = start(LoginActivity.class);
        // Every phone used here logs in with the same password.
        type(login.findViewById(R.id.et_mobile), phone);
        type(login.findViewById(R.id.et_psd), "123456");
        tap(login.findViewById(R.id.tv_login));
        return login;
    }

    /** u1002's inquiry order waiting for a quote, with its salespeople. */
    private OrderPriceDetailActivity quote() {
        OrderPriceDetailActivity quote = start(new Intent(RuntimeEnvironment.getApplication(), OrderPriceDetailActivity.class)
                .putExtra("id", "o9103"));
        // The salespeople load after the screen starts; the talk icon appears only with them.
        waitUntil("the salespeople", () -> quote.findViewById(R.id.iv_talk) != null);
        return quote;
    }

    private void send(P2PMessageActivity chat, String text) {
        type(chat.findViewById(com.netease.nim.uikit.R.id.nim_input), text);
        tap(chat.findViewById(com.netease.nim.uikit.R.id.nim_send));
    }

    /** The list row that holds v. */
    private static View row(View v) {
        // Climbs parents until the parent is the RecyclerView, so the result is the item view. v
        // must be inside a RecyclerView, or the climb runs past the root.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
