/*
 * Drives the payment screen for an order built from the buyer's cart, then checks the screen and
 * the server's stored balance and order. Each test logs in and creates the order with cartOrder.
 * It then opens the screen with payScreen, which waits for the 77.0 total before any tap. Balance
 * payment is confirmed in a dialog and closes the screen. A short balance is refused either by the
 * screen or by the server. The outside payment channels leave the order unpaid.
 */
package com.jalriria.tiannong.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.order.activity.GoPayActivity;
import com.jalriria.tiannong.ui.order.activity.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A buyer pays an order waiting for payment (a cart order of 77 yuan of 化肥 goods). */
public class GoPayTest extends OrderTestBase {

    private GoPayActivity payScreen(String orderId) {
        GoPayActivity a = start(new Intent(RuntimeEnvironment.getApplication(), GoPayActivity.class).putExtra("id", orderId));
        waitUntil("the payment detail", () -> texts(a).contains("¥77.0"));
        return a;
    }

    private View dialogView() {
        // The dialog's texts and buttons belong to its own window, not the activity's, so lookups
        // go through the dialog's decor view.
        return dialog().getWindow().getDecorView();
    }

    @Test
    public void payByBalance() throws Exception {
        loginAs("13900000001");
        String id = cartOrder();
        GoPayActivity a = payScreen(id);
        tap(a.findViewById(R.id.ll_deposit_pay));
        assertTrue(texts(dialogView()).contains("您将使用化肥余额77.0元（实际扣款以erp订单为准），确认使用？"));
        tap(dialogView(), "确定");
        waitUntil("the payment", a::isFinishing);
        assertTrue(texts(startNext(a, PaySuccessActivity.class)).contains("支付成功"));
        // The dialog offered 77.0 of the 化肥 balance, so the 7923 left means the store held 8000
        // before the payment.
        assertEquals(7923, server.store().balance("u1001", "化肥"), 0.001);
        assertEquals(3, server.store().order(id).getIntValue("status"));
        assertEquals(1, server.store().sysNotices("u4001").size()); // the app has no notice for a payment
    }

    @Test
    public void shortBalanceIsRefused() throws Exception {
        loginAs("13900000001");
        String id = cartOrder();
        server.store().setBalance("u1001", "化肥", 50);
        GoPayActivity a = payScreen(id);
        assertTrue(texts(a).contains("余额不足，无法抵扣"));
        tap(a.findViewById(R.id.ll_deposit_pay));
        // With 50 set against an order of 77, the screen refuses by itself, and no confirmation
        // dialog ever opens.
        waitForToast("余额不足");
        assertNull(dialog());

        // Enough when the screen opened, spent elsewhere before the payment: the server refuses.
        server.store().setBalance("u1001", "化肥", 100);
        GoPayActivity again = payScreen(id);
        // The balance is lowered only after the screen has loaded with 100. The screen's own check
        // therefore passes, and the refusal asserted below has to come from the server.
        server.store().setBalance("u1001", "化肥", 50);
        tap(again.findViewById(R.id.ll_deposit_pay));
        tap(dialogView(), "确定");
        // The refusal follows the server reply, so the wait needs both the toast and the dialog
        // closing.
        waitUntil("the refusal", () -> "余额不足".equals(toast()) && !dialog().isShowing());
        assertFalse(again.isFinishing());
        assertEquals(2, server.store().order(id).getIntValue("status"));
        assertEquals(50, server.store().balance("u1001", "化肥"), 0.001);
    }

    @Test
    public void outsidePaymentsStayUnpaid() throws Exception {
        loginAs("13900000001");
        String id = cartOrder();
        GoPayActivity a = payScreen(id);

        tap(a, "农行掌银支付");
        waitUntil("the download prompt", () -> dialog() != null
                && texts(dialogView()).contains("检测到您尚未安装农行掌银APP，是否前往下载？"));
        tap(dialogView(), "去下载");
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://a.app.qq.com/o/simple.jsp?pkgname=com.android.bankabc", store.getDataString());

        tap(a, "微信支付");
        // Only the stored pay token is checked; its prefix shows that the order was sent to that
        // channel.
        waitUntil("the WeChat order", () -> server.store().order(id).getString("payToken").startsWith("wx"));

        // The Alipay SDK refuses a call within seconds of the last one (here: of the start), so
        // the user has been on the screen a while; with no Alipay app or network it answers unpaid.
        idleFor(5000);
        tap(a, "支付宝支付");
        waitForToast("系统繁忙，请稍后再试");

        // The extra second gives any late callback time to close the screen or start another,
        // before the test asserts that nothing moved on and the status is still 2.
        idleFor(1000);
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(2, server.store().order(id).getIntValue("status"));
    }
}
