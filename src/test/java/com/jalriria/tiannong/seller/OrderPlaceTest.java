/*
 * Drives the seller's order-placing tab end to end and checks the order the test server stores. A
 * happy-path test picks a client, adds one bag through the goods picker, sets quantity, factory,
 * shipping and plate, then reads the new order back from the store. A checks test submits after
 * each missing field in turn to collect each validation toast, covers the factory-fetch failure
 * and its 刷新 retry, then repeats under a login without ordering rights. The submit helper spaces
 * taps at least a second apart, because the screen ignores a quicker second tap.
 */
package com.jalriria.tiannong.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.alibaba.fastjson.JSONObject;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.activity.ClientActivity;
import com.jalriria.tiannong.ui.main.activity.OrderPlaceGoodActivity;
import com.jalriria.tiannong.ui.order.activity.OrderActivity;
import com.jalriria.tiannong.ui.order.activity.OrderSellPriceAddressActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The seller's 代下单 tab in MainActivity places an order for a client. */
public class OrderPlaceTest extends SellerTest {

    private MainActivity placeTab() {
        MainActivity main = start(MainActivity.class);
        press(main, "代下单");
        return main;
    }

    /**
     * Time of the previous submit tap; it starts at 0, so the first wait passes at once, and JUnit
     * gives each test a fresh value.
     */
    private long lastSubmit;

    private void submit(MainActivity main) {
        // the screen drops a tap that comes within a second of the last one
        waitUntil("a second after the last tap", () -> System.currentTimeMillis() - lastSubmit > 1000);
        lastSubmit = System.currentTimeMillis();
        tap(main.findViewById(R.id.tv_submit));
    }

    /**
     * Opens the client list, waits for it to load, taps the client and hands the chosen client
     * back to the tab.
     */
    private void pickClient(MainActivity main) {
        press(main, "请选择经销商");
        ClientActivity c = startNext(main, ClientActivity.class);
        waitUntil("the clients", () -> texts(c).contains("丰收农资店"));
        press(c, "丰收农资店");
        result(main, c);
    }

    /**
     * Reads the first order the store lists for this user; the tests call it right after a
     * successful submit.
     */
    private static JSONObject newestOrder(String userId) {
        return server.store().orders(userId).get(0);
    }

    @Test
    public void placeAnOrderForAClient() throws Exception {
        loginAs(ZHANG);
        MainActivity main = placeTab();
        waitUntil("the factories", () -> texts(main).contains("开封兰考工厂"));
        pickClient(main);
        assertTrue(texts(main).contains("丰收农资店（经销商）"));
        press(main, "+ 添加商品");
        OrderPlaceGoodActivity g = startNext(main, OrderPlaceGoodActivity.class);
        waitUntil("the goods", () -> texts(g).contains("40kg 45%"));
        tap(row(g, "40kg 45%").findViewById(R.id.iv_add_cart));
        waitForToast("加入成功");
        tap(g, "已选（1）");
        result(main, g);
        // Tapping the row's quantity opens the number pad, where 20 replaces the current count.
        tap(row(main, "40kg 45%").findViewById(R.id.tv_number));
        keypad("20");
        press(main, "郑州新郑工厂");
        tap(main, "不配送");
        type(main.findViewById(R.id.et_number), "豫A12345");
        // The total for 20 bags shows as ¥2700.0, and the stored paymentPrice must be the same
        // 2700.
        assertEquals("¥2700.0", text(main, R.id.tv_total));
        submit(main);
        waitForToast("提交成功");
        // A successful submit opens the order list, and the tab resets to its empty form.
        assertEquals(OrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(texts(main).contains("请选择经销商"));
        JSONObject o = newestOrder("u1001");
        // The stored order is marked as placed on a client's behalf (isReplaced 1), is not forced
        // (isForce 0), and names u4001 as quoter.
        assertEquals(1, o.getIntValue("isReplaced"));
        assertEquals(0, o.getIntValue("isForce"));
        assertEquals(2, o.getIntValue("status"));
        assertEquals("u4001", o.getString("quoterId"));
        assertEquals(2700, o.getDoubleValue("paymentPrice"), 0);
        assertEquals("豫A12345", o.getString("carNumber"));
    }

    @Test
    public void placeOrderChecks() throws Exception {
        // the factories cannot be fetched: a dialog, then 刷新 fetches them again
        loginAs(ZHANG);
        // With u4001's identity set to idType1, the factory fetch fails and the failure dialog
        // shows; restoring idType4 below lets 刷新 load the factories.
        server.store().user("u4001").put("identity", "idType1");
        MainActivity main = placeTab();
        waitUntil("the failure dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("装货厂址发货地获取失败，请点击刷新手动获取"));
        tap(dialog().getWindow().getDecorView(), "我知道了");
        server.store().user("u4001").put("identity", "idType4");
        tap(main, "刷新");
        waitUntil("the factories", () -> texts(main).contains("开封兰考工厂"));
        assertFalse(texts(main).contains("刷新"));

        // Each submit shows the first missing item only, so the fields are filled one at a time in
        // the order the screen checks them: client, goods, factory, receiver name, plate.
        submit(main);
        assertEquals("请选择经销商", toast());
        pickClient(main);
        submit(main);
        assertEquals("请先添加商品", toast());
        press(main, "+ 添加商品");
        OrderPlaceGoodActivity g = startNext(main, OrderPlaceGoodActivity.class);
        waitUntil("the goods", () -> texts(g).contains("40kg 45%"));
        tap(row(g, "40kg 45%").findViewById(R.id.iv_add_cart));
        waitForToast("加入成功");
        tap(g, "已选（1）");
        result(main, g);
        submit(main);
        assertEquals("请选择装货厂址", toast());
        press(main, "开封兰考工厂");
        submit(main);
        assertEquals("请填写收货人姓名", toast());
        tap(main, "请选择收货地址");
        OrderSellPriceAddressActivity r = startNext(main, OrderSellPriceAddressActivity.class);
        type(r.findViewById(R.id.et_name), "陈丰收");
        type(r.findViewById(R.id.et_mobile), "13900000001");
        type(r.findViewById(R.id.et_detail), "中原路18号");
        tap(r, "保存");
        result(main, r);
        assertTrue(texts(main).containsAll(Arrays.asList("陈丰收  13900000001", "中原路18号")));
        submit(main);
        assertEquals("请输入运输车辆车牌号码", toast());
        // 强制: a forced order goes to the manager
        type(main.findViewById(R.id.et_number), "豫B54321");
        tap(main, "强制");
        submit(main);
        waitForToast("提交成功");
        JSONObject o = newestOrder("u1001");
        assertEquals(1, o.getIntValue("isForce"));
        assertEquals("陈丰收", o.getString("receiverName"));
        // The forced order raises a notice of category Notice_Category2 for u5001.
        assertEquals("Notice_Category2", server.store().sysNotices("u5001").get(0).getString("category")); // 报价单 to 李娜
        // the next order starts without a receiver
        tap(main, "请选择收货地址");
        // The receiver form opens empty again, so the previous order's receiver is not carried
        // over.
        assertEquals("", text(startNext(main, OrderSellPriceAddressActivity.class), R.id.et_name));

        // a director may not place orders
        loginAs(WANG);
        // Under the WANG login the 强制 option is hidden, and submit is refused with a toast before
        // any field check.
        MainActivity other = placeTab();
        assertFalse(texts(other).contains("强制"));
        submit(other);
        assertEquals("非片区经理、大区经理身份不能进行代下单", toast());
    }
}
