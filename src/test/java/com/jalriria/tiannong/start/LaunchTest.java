/*
 * Covers how the app starts. That means the splash screen's agreement popup and its
 * refuse-and-exit path, the bottom tabs before and after login, a seller's order tab, logging out,
 * and push intents that pick a detail screen. Main screens come from StartBase.main(), which also
 * answers the location request once. Where a step makes the screen rebuild its tabs, or splash
 * starts the screen, the test calls denyLocation itself to consume the next request. SPLifeUtils
 * keeps the agreement answer and SPUtils the login. Push intents carry an id and a type extra: a
 * String type names a notice category, while a boolean type marks the kick-out relaunch.
 */
package com.jalriria.tiannong.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.base.util.SPUtils;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.SplashActivity;
import com.jalriria.tiannong.bean.EventMsgBean;
import com.jalriria.tiannong.ui.client.activity.ClientUncheckDetailActivity;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.mine.activity.MineDepositDetailActivity;
import com.jalriria.tiannong.ui.mine.activity.MineEditInfoActivity;
import com.jalriria.tiannong.ui.order.activity.OrderDetailActivity;
import com.jalriria.tiannong.util.SPLifeUtils;
import com.jalriria.tiannong.webview.WebInfoActivity;
import com.netease.nimlib.NimServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

public class LaunchTest extends StartBase {

    /** The first start asks for the agreement; agreeing opens the home screen, and later starts go straight there. */
    @Test
    public void firstStartAsksForTheAgreementOnce() {
        // On the first start no agreement is saved, so splash shows the popup. Agreeing saves the
        // flag, finishes splash and starts the main screen.
        SplashActivity splash = start(SplashActivity.class);
        View pop = popup().getContentView();
        assertTrue(popup().isShowing());
        assertTrue(texts(pop).contains("用户协议和隐私政策"));
        tap(pop, "同意");
        assertTrue(SPLifeUtils.getInstance().getUserAgreement());
        assertTrue(splash.isFinishing());
        MainActivity main = startNext(splash, MainActivity.class);
        // This main screen was started by splash, not by StartBase.main(), so the test answers its
        // location request itself.
        denyLocation(main);
        awaitHome(main);

        // The second start finds the agreement saved: no popup, straight to the main screen.
        SplashActivity again = start(SplashActivity.class);
        assertFalse(popup().isShowing());
        startNext(again, MainActivity.class);
        assertTrue(again.isFinishing());
    }

    /** Refusing asks before leaving; "think again" brings the agreement back; the links open the terms. */
    @Test
    public void refusingTheAgreementAsksBeforeLeaving() {
        SplashActivity splash = start(SplashActivity.class);
        View pop = popup().getContentView();
        TextView content = pop.findViewById(R.id.tv_content);
        // The content holds two clickable spans, the user agreement first and the privacy policy
        // second. Calling onClick directly stands in for tapping the link text.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals("https://www.agri-shop.example/useragreement.html",
                shadowOf(splash).getNextStartedActivity().getStringExtra("url"));
        links[1].onClick(content);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("https://www.agri-shop.example/privacypolicy.html", privacy.getStringExtra("url"));

        // Refusing hides the popup and opens a confirm dialog; "think again" brings the popup back
        // and splash keeps running.
        tap(pop, "不同意");
        assertFalse(popup().isShowing());
        View dialog = dialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("不同意用户协议，您将退出APP是否继续？？"));
        tap(dialog, "我在想想");
        assertTrue(popup().isShowing());
        assertFalse(splash.isFinishing());

        // The second refusal confirms the exit. Splash finishes, starts nothing and saves no
        // agreement, so the next start asks again.
        tap(pop, "不同意");
        tap(dialog().getWindow().getDecorView(), "退出应用");
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(SPLifeUtils.getInstance().getUserAgreement());
    }

    /** Tabs: logged out only the home tab opens (the others ask for a login); logged in, all four switch. */
    @Test
    public void tabsAskForLoginUntilLoggedIn() throws Exception {
        MainActivity main = main();
        // Logged out, each non-home tab starts the login screen and stays unselected, so home
        // remains selected.
        for (String title : new String[]{"消息", "购物车", "我的"}) {
            tap(tab(main, title));
            startNext(main, LoginActivity.class);
            assertFalse(tab(main, title).isSelected());
        }
        assertTrue(tab(main, "首页").isSelected());

        // loginAs saves a login without IM; a fresh main screen then builds the tabs for a
        // logged-in user.
        loginAs("13900000001");
        MainActivity buyer = main();
        tap(tab(buyer, "消息"));
        assertTrue(tab(buyer, "消息").isSelected());
        tap(buyer, "通知");
        String notice = server.store().sysNotices("u1001").get(0).getString("title");
        // Uses await rather than waitUntil so that delayed loads on the main thread's clock can
        // run.
        await("the notices", () -> texts(buyer).contains(notice));
        tap(tab(buyer, "购物车"));
        JSONObject inCart = goods(server.store().cart("u1001").get(0).getString("spuId"));
        await("the cart", () -> texts(buyer).contains(inCart.getString("lineName") + " " + inCart.getString("spuName")));
        tap(tab(buyer, "我的"));
        assertTrue(texts(buyer).contains(server.store().user("u1001").getString("nickName")));
        // Logged in, none of the tab taps may start another screen.
        assertNull(shadowOf(buyer).getNextStartedActivity());
    }

    /** A seller logging in from the running main screen gets the order-placing third tab. */
    @Test
    public void sellerThirdTabPlacesOrders() throws Exception {
        MainActivity main = main();
        awaitHome(main);
        // The main screen is already running with home loaded; the seller's login happens behind
        // it.
        loginAs("13800000004");
        // loginAs bypasses the login screen, so the test posts its success event itself. The
        // screen then rebuilds its tabs, replacing the third with the order tab, and asks for
        // location again.
        EventBus.getDefault().post(new EventMsgBean(1)); // what the login screen posts on success
        idle();
        denyLocation(main);
        tap(tab(main, "代下单"));
        assertTrue(tab(main, "代下单").isSelected());
        // The order tab loads its places from the server; once one shows, the dealer and address
        // prompts must be there too.
        waitUntil("the loading places", () -> texts(main).contains("郑州新郑工厂"));
        assertTrue(texts(main).contains("请选择经销商"));
        assertTrue(texts(main).contains("请选择收货地址"));
    }

    /** Log out from the mine tab after confirming; the saved login and the IM login end. */
    @Test
    public void logOutFromMine() throws Exception {
        loginWithIm("13900000001");
        assertEquals("acc_u1001", NimServer.clientAccount());
        MainActivity main = main();
        tap(tab(main, "我的"));
        tap(main, "退出登录");
        View dialog = dialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确定退出登录吗？"));
        // Cancelling keeps the login.
        tap(dialog, "取消");
        assertTrue(SPUtils.getInstance().isLogin());
        tap(main, "退出登录");
        // Confirming must end both the saved login and the IM login.
        tap(dialog().getWindow().getDecorView(), "确定");
        assertFalse(SPUtils.getInstance().isLogin());
        assertNull(NimServer.clientAccount());
        denyLocation(main); // the tabs were rebuilt for a logged-out user
        // Logging out opens the login screen, and the mine tab asks for it again.
        startNext(main, LoginActivity.class);
        tap(tab(main, "我的"));
        startNext(main, LoginActivity.class);
    }

    /** A push's extras open the order it names. */
    @Test
    public void pushOpensTheOrder() throws Exception {
        loginAs("13900000001");
        // The push extras are the main screen's starting intent, so it opens the order detail at
        // once.
        MainActivity main = main(push("o9101", "Notice_Category1"));
        OrderDetailActivity detail = startNext(main, OrderDetailActivity.class);
        String no = server.store().order("o9101").getString("orderNo");
        // Searches the joined text, so the order number also matches inside a longer line.
        waitUntil("the order", () -> texts(detail).toString().contains(no));
    }

    /** Each notice category opens its screen; no id or a non-text type opens none. */
    @Test
    public void pushCategoriesPickTheScreen() throws Exception {
        loginAs("13900000001");
        MainActivity main = main();
        // Category 5 opens the deposit detail. Category 6 opens the client check detail with the
        // id under "id". Category 12 opens the info editor with the id under "type".
        newIntent(main, push("d1", "Notice_Category5"));
        assertEquals(MineDepositDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        newIntent(main, push("u1009", "Notice_Category6"));
        Intent client = shadowOf(main).getNextStartedActivity();
        assertEquals(ClientUncheckDetailActivity.class.getName(), client.getComponent().getClassName());
        assertEquals("u1009", client.getStringExtra("id"));
        newIntent(main, push("u1001", "Notice_Category12"));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(MineEditInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("u1001", edit.getStringExtra("type"));
        // An empty id, and an id with no type, must start nothing. One assertNull covers both,
        // since any start from either would still be queued.
        newIntent(main, push("", "Notice_Category1"));
        newIntent(main, new Intent().putExtra("id", "o9101"));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The kick-out dialog's relaunch (a boolean type) opens nothing but rebuilds the tabs.
        newIntent(main, new Intent().putExtra("id", "o9101").putExtra("type", true));
        denyLocation(main);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The type goes in as a String, unlike the relaunch's boolean.
     */
    private static Intent push(String id, String type) {
        return new Intent().putExtra("id", id).putExtra("type", type);
    }
}
