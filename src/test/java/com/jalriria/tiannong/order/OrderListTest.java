/*
 * Checks the order list's tabs, the row actions taken by buyers, a quoter and a manager, and the
 * order search screen. Each tab is opened by tab, which taps the tab's title and then waits
 * through tabPage until that page shows a given text. After a row action, the test polls the
 * server's store for the new status. It then waits separately for the row to leave the page,
 * because both follow the server reply.
 */
package com.jalriria.tiannong.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.order.activity.OrderActivity;
import com.jalriria.tiannong.ui.order.activity.OrderSearchActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The order lists by status tab, their row actions and the order search. */
public class OrderListTest extends OrderTestBase {

    /**
     * The index must match the title's place in the tab bar, because tabPage reads the fragment at
     * that index of the pager's adapter.
     */
    private View tab(OrderActivity a, String title, int i, String shows) {
        tapRow(a, title);
        return tabPage(a, i, shows);
    }

    @Test
    public void buyerAndSellerTabs() throws Exception {
        loginAs("13900000001");
        OrderActivity a = start(OrderActivity.class);
        assertTrue(texts(a).containsAll(Arrays.asList("待支付", "待发/取货", "待收货", "待评价", "已完成")));
        View unpaid = tab(a, "待支付", 0, "¥3500.00");
        assertTrue(texts(unpaid).containsAll(Arrays.asList("强制下单", "去支付")));
        assertTrue(texts(unpaid).stream().anyMatch(t -> t.startsWith("剩余支付时间: ")));
        View shipped = tab(a, "待收货", 2, "¥1350.00");
        tap(shipped, "确认收货");
        // The store and the page are waited on one after the other, since either can lag behind
        // the tap.
        waitUntil("the order received", () -> server.store().order("o9101").getIntValue("status") == 6);
        waitUntil("the row gone", () -> !texts(shipped).contains("¥1350.00"));
        // The received order shows up again under the evaluate tab, with its evaluate button.
        assertTrue(texts(tab(a, "待评价", 3, "¥1350.00")).contains("去评价"));

        // Logging in as the seller changes which tabs exist, so a new screen is started for that
        // user.
        loginAs("13800000004");
        OrderActivity seller = start(OrderActivity.class);
        assertTrue(texts(seller).containsAll(Arrays.asList("待报价", "待处理", "待发/取货", "待收货", "已完成")));
        View toQuote = tab(seller, "待报价", 0, "刘晓电");
        assertTrue(texts(toQuote).containsAll(Arrays.asList("待报价", "去报价")));
    }

    @Test
    public void buyerUrgesAndCancels() throws Exception {
        loginAs("13900000002");
        OrderActivity a = start(OrderActivity.class);
        View unpaid = tab(a, "待支付", 0, "催报价");
        tap(unpaid, "催报价");
        waitForToast("已提醒销售员报价啦~");
        assertEquals(1, server.store().order("o9103").getIntValue("urgeCount"));

        tap(unpaid, "取消订单");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定取消订单吗？"));
        // Dismissing the dialog with cancel must leave the stored status at 1.
        tap(dialog().getWindow().getDecorView(), "取消");
        assertEquals(1, server.store().order("o9103").getIntValue("status"));
        tap(unpaid, "取消订单");
        tap(dialog().getWindow().getDecorView(), "确定");
        waitUntil("the order cancelled", () -> server.store().order("o9103").getIntValue("status") == 0);
        waitUntil("the row gone", () -> !texts(unpaid).contains("催报价"));
    }

    @Test
    public void managerReviewsForcedOrders() throws Exception {
        loginAs("13800000004");
        // The rep places the forced order first, then the manager logs in to review it.
        String id = forcedOrder();
        loginAs("13800000005");
        OrderActivity a = start(OrderActivity.class);
        View pending = tab(a, "待处理", 1, "同意");
        // Newest first: the new forced order is the first row.
        tap(pending, "同意");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("确定通过审核吗？"));
        tap(dialog().getWindow().getDecorView(), "确定");
        waitUntil("the approval", () -> server.store().order(id).getIntValue("status") == 3);
        // One agree button is left, on o9105, which the rejection below acts on.
        waitUntil("one order left", () -> texts(pending).stream().filter("同意"::equals).count() == 1);

        tap(pending, "不同意");
        // The reason is typed in a popup; an empty reason is refused with a toast at once, before
        // the reason is typed.
        View pop = popup().getContentView();
        tap(pop, "确定");
        assertEquals("请输入不通过原因", toast());
        type(pop.findViewById(R.id.et_content), "价格低于底价");
        tap(pop, "确定");
        waitUntil("the rejection", () -> "价格低于底价".equals(server.store().order("o9105").getString("checkComment")));
        assertEquals(2, server.store().order("o9105").getIntValue("status"));
        waitUntil("the reason button", () -> texts(pending).contains("不同意原因"));
        tap(pending, "不同意原因");
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("价格低于底价"));
    }

    @Test
    public void quoterAppliesToVoid() throws Exception {
        loginAs("13800000004");
        OrderActivity a = start(OrderActivity.class);
        View paid = tab(a, "待发/取货", 2, "申请作废");
        tap(paid, "申请作废");
        // The reasons popup fills after it opens, so the test waits for it to show and then for
        // its rows.
        waitUntil("the reasons", () -> popup() != null && popup().isShowing());
        View pop = popup().getContentView();
        waitUntil("the reason rows", () -> texts(pop).contains("手动输入"));
        assertTrue(texts(pop).containsAll(Arrays.asList("客户取消采购", "价格有误", "商品信息填写错误")));
        // Choosing manual entry makes the typed text the reason, so the apply button first refuses
        // an empty field.
        tapRow(pop, "手动输入");
        tap(pop.findViewById(R.id.tv_apply_cancellation));
        assertEquals("请输入作废原因", toast());
        type(pop.findViewById(R.id.et_content), "客户改用其他产品");
        tap(pop.findViewById(R.id.tv_apply_cancellation));
        waitForToast("已提交作废申请");
        JSONObject order = server.store().order("o9104");
        assertEquals(1, order.getIntValue("deletionApply"));
        assertEquals("客户改用其他产品", order.getString("deletionReason"));
        assertFalse(popup().isShowing());
    }

    @Test
    public void searchMyOrders() throws Exception {
        loginAs("13900000001");
        OrderActivity orders = start(OrderActivity.class);
        tap(orders.findViewById(R.id.query));
        OrderSearchActivity a = startNext(orders, OrderSearchActivity.class);
        EditText query = a.findViewById(R.id.query);
        type(query, "水溶肥");
        // The search runs on the keyboard's search action, not on typing.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the found order", () -> texts(a).contains("¥770.00"));
        List<String> shown = texts(a);
        assertTrue(shown.containsAll(Arrays.asList("丰禾大量元素水溶肥", "去评价")));
        // Orders that do not match the query, such as the 1350.00 and 3500.00 ones, must be
        // absent.
        assertFalse(shown.contains("¥1350.00"));
        assertFalse(shown.contains("¥3500.00"));
    }
}
