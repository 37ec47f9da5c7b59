/*
 * Drives the home screen's cart page under Robolectric against the stub shop server from
 * GoodsBase, checking both what the screen shows and what the server's store holds. Tests seed the
 * cart over HTTP with cartAdd, open the cart tab, and wait in cart() until the list has settled.
 * quantity() then reads the server side while number() reads the row on screen. Every store check
 * on a quantity follows a wait for the screen or for a toast, so the request behind a tap has
 * finished before the store is read.
 */
package com.jalriria.tiannong.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.activity.GoodsDetailActivity;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.main.bean.ShopCartGoodsBean;
import com.jalriria.tiannong.ui.order.activity.OrderSubmitActivity;
import com.jalriria.tiannong.ui.order.activity.OrderSubmitPriceActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class ShopCartTest extends GoodsBase {

    /** Puts a goods into the user's cart as the detail screen does (its own tests cover that). */
    private void cartAdd(String userId, String skuId, int quantity) throws Exception {
        // Posts straight to the cart endpoint with the user's token taken from the store, so a
        // test starts with known rows without going through the detail screen.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "mall/api/order/cart/add").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", server.store().tokenOf(userId));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("skuId=" + skuId + "&quantity=" + quantity).getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response is what sends the request; the check on "code":"0" fails the test
        // at once if the server refused the add.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":\"0\""));
    }

    /** The cart page of the home screen, once the cart has arrived. */
    private View cart(MainActivity main, String... names) {
        View root = main.getWindow().getDecorView();
        SmartRefreshLayout refresh = shown(root, R.id.refresh_layout);
        // the list's pull-to-refresh loads it a second time: wait for both
        waitUntil("the cart", () -> {
            // Each round runs the looper for 100 ms so network replies and the refresh animation
            // can move on.
            idleFor(100);
            if (refresh.getState() != RefreshState.None) {
                return false;
            }
            for (String name : names) {
                if (containing(root, name) == null) {
                    return false;
                }
            }
            return true;
        });
        // The refresh layout's parent is returned as the page root, so lookups reach the bottom
        // bar (ll_bottom, tv_submit) as well as the rows.
        return (View) refresh.getParent();
    }

    /**
     * Scans user u1001's cart rows in the store for the sku; a missing row gives 0, which is how a
     * deleted row is checked.
     */
    private double quantity(String skuId) {
        for (JSONObject c : server.store().cart("u1001")) {
            if (skuId.equals(c.getString("skuId"))) {
                return c.getDoubleValue("quantity");
            }
        }
        return 0;
    }

    private String number(View root, String name) {
        // The row's tv_number text as drawn, e.g. "2.0", because the screen prints quantities as
        // decimals.
        return ((TextView) row(root, name).findViewById(R.id.tv_number)).getText().toString();
    }

    /** Both groups, + and -, a typed quantity, swipe to delete; the server's refusals. */
    @Test
    public void changeQuantitiesAndSwipeDelete() throws Exception {
        // u1001's stored cart already has k201 (大量元素水溶肥) at quantity 2; adding k301 makes both
        // groups, 普通商品 and 询价商品, appear.
        loginAs("13900000001");
        cartAdd("u1001", "k301", 1);
        MainActivity main = start(MainActivity.class);
        tapOn(main.getWindow().getDecorView(), "购物车");
        View root = cart(main, "大量元素水溶肥", "生物有机肥");
        assertTrue(texts(root).containsAll(List.of("普通商品", "询价商品", "¥38.5", "2.0")));

        // Each + or - tap goes to the server: the row goes 2.0 → 3.0 → 2.0 and the store follows
        // each step.
        tapIn(root, "大量元素水溶肥", R.id.iv_add);
        waitUntil("3", () -> "3.0".equals(number(root, "大量元素水溶肥")));
        assertEquals(3.0, quantity("k201"), 0);
        tapIn(root, "大量元素水溶肥", R.id.iv_reduce);
        waitUntil("2", () -> "2.0".equals(number(root, "大量元素水溶肥")));
        assertEquals(2.0, quantity("k201"), 0);

        // The number opens a keypad popup; its field is cleared first so the keys make 600 instead
        // of being appended to the old value.
        tapIn(root, "大量元素水溶肥", R.id.tv_number);
        View pad = popup().getContentView();
        type(pad.findViewById(R.id.et_content), "");
        tap(pad, "6");
        tap(pad, "0");
        tap(pad, "0");
        tap(pad, "确定");
        // 600 is over the stock of 500, so only the toast appears and the stored quantity stays 2.
        waitForToast("库存不足，当前库存500袋");
        assertEquals(2.0, quantity("k201"), 0);

        // pad still refers to the first popup's content view, so this step relies on the number
        // tap showing that same view again.
        tapIn(root, "生物有机肥", R.id.tv_number);
        type(pad.findViewById(R.id.et_content), "");
        tap(pad, "8");
        tap(pad, "确定");
        waitUntil("8", () -> "8.0".equals(number(root, "生物有机肥")));
        assertEquals(8.0, quantity("k301"), 0);

        // The row's 删除 action deletes it on the server; afterwards only the k201 row is left in
        // the store.
        tapOn(row(root, "生物有机肥"), "删除");
        waitUntil("the row gone", () -> containing(root, "生物有机肥") == null);
        assertEquals(0, quantity("k301"), 0);
        assertEquals(1, server.store().cart("u1001").size());

        // Sets the quantity to 1 through the keypad, so the following - tap would go to 0; that is
        // refused with a toast and 1 remains.
        tapIn(root, "大量元素水溶肥", R.id.tv_number);
        type(pad.findViewById(R.id.et_content), "1");
        tap(pad, "确定");
        waitUntil("1", () -> "1.0".equals(number(root, "大量元素水溶肥")));
        tapIn(root, "大量元素水溶肥", R.id.iv_reduce);
        waitForToast("数量超出范围~");
        assertEquals(1.0, quantity("k201"), 0);
    }

    /** Logged out when the home screen opened: the cart tab asks for a login, then shows the cart. */
    @Test
    public void cartAfterLoggingIn() throws Exception {
        // Started logged out, so the first tap on 购物车 starts LoginActivity; after loginAs the same
        // tab shows the cart without restarting the home screen.
        MainActivity main = start(MainActivity.class);
        tapOn(main.getWindow().getDecorView(), "购物车");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        loginAs("13900000001");
        tapOn(main.getWindow().getDecorView(), "购物车");
        assertTrue(texts(cart(main, "大量元素水溶肥")).contains("普通商品"));
    }

    /** Picking rows and checking out; normal and inquiry goods, and lines, do not mix. */
    @Test
    public void selectAndCheckOut() throws Exception {
        // After these adds u1001's cart has three rows: the stored k201 plus k401 and k301.
        loginAs("13900000001");
        cartAdd("u1001", "k401", 1);
        cartAdd("u1001", "k301", 1);
        // reached from a goods detail's 购物车 while the home screen is open below it
        MainActivity main = start(MainActivity.class);
        // The detail screen is started over the open home screen; its tv_cart must start
        // MainActivity, and the cart is then read from the main activity already running.
        GoodsDetailActivity detail = start(new Intent(main, GoodsDetailActivity.class).putExtra("id", "k401"));
        waitUntil("the goods", () -> texts(detail).contains("郑单958 玉米种子"));
        tap(detail.findViewById(R.id.tv_cart));
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        View root = cart(main, "大量元素水溶肥", "郑单958", "生物有机肥");
        TextView submit = root.findViewById(R.id.tv_submit);

        // Checking k201 alone shows the bottom bar with its total: 2 × ¥38.5 = ¥77.0.
        tapIn(root, "大量元素水溶肥", R.id.iv_check);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals("¥77.0", ((TextView) root.findViewById(R.id.ll_bottom).findViewById(R.id.tv_price)).getText().toString());
        assertEquals("结算", submit.getText().toString());
        // Each refused check only shows a toast and leaves the selection as it was: 郑单958 is
        // another product type, 生物有机肥 is an inquiry goods.
        tapIn(root, "郑单958", R.id.iv_check);
        assertEquals("不同类型产品不能同时下单", toast());
        tapIn(root, "生物有机肥", R.id.iv_check);
        assertEquals("不能同时选择普通商品和询价商品", toast());

        tap(submit);
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderSubmitActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets the selected beans as a list under "bean"; it holds only k201,
        // which proves the refused checks selected nothing.
        List<?> items = (List<?>) order.getSerializableExtra("bean");
        assertEquals(1, items.size());
        assertEquals("k201", ((ShopCartGoodsBean) items.get(0)).skuId);

        // the inquiry goods alone: 询价, or 通知发货 with the contract box
        tapIn(root, "大量元素水溶肥", R.id.iv_check);
        // With k201 unchecked nothing is selected, so the bottom bar is hidden again.
        assertEquals(View.GONE, root.findViewById(R.id.ll_bottom).getVisibility());
        tapIn(root, "生物有机肥", R.id.iv_check);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_contract).getVisibility());
        assertEquals("询价", submit.getText().toString());
        // The question icon opens an explanation popup that its 我知道了 button closes.
        tap(root.findViewById(R.id.iv_contract_question));
        tap(popup().getContentView(), "我知道了");
        assertFalse(popup().isShowing());
        tap(root.findViewById(R.id.cb_contract));
        // Ticking the contract box turns the button from 询价 to 通知发货; submitting then starts
        // OrderSubmitPriceActivity with "type" true and k301 under "bean".
        assertEquals("通知发货", submit.getText().toString());
        tap(submit);
        Intent inquiry = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderSubmitPriceActivity.class.getName(), inquiry.getComponent().getClassName());
        assertTrue(inquiry.getBooleanExtra("type", false));
        assertEquals("k301", ((ShopCartGoodsBean) ((List<?>) inquiry.getSerializableExtra("bean")).get(0)).skuId);
        // Neither checkout removes anything from the cart: all three rows are still in the store.
        assertEquals(3, server.store().cart("u1001").size());
    }
}
