/*
 * Drives the order submission screens and checks the stored order and cart afterwards. The buyer's
 * cart rows are fetched through cartRows and passed in as the screen's bean extra. Normal goods
 * end on the pay screen, and inquiry goods on the price submission screen end on the quote detail.
 * The car plate is typed on the screen's own keyboard, which typePlate opens by touching the
 * field.
 */
package com.jalriria.tiannong.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.mine.activity.AddressListActivity;
import com.jalriria.tiannong.ui.order.activity.GoPayActivity;
import com.jalriria.tiannong.ui.order.activity.OrderPriceDetailActivity;
import com.jalriria.tiannong.ui.order.activity.OrderSubmitActivity;
import com.jalriria.tiannong.ui.order.activity.OrderSubmitPriceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** A buyer submits the checked cart rows (address or self-pickup, car plate). */
public class OrderSubmitTest extends OrderTestBase {

    /**
     * The cart is read at call time, so any cart additions must come before this is called.
     */
    private OrderSubmitActivity submitScreen() throws Exception {
        return start(new Intent(RuntimeEnvironment.getApplication(), OrderSubmitActivity.class)
                .putExtra("bean", cartRows(false)));
    }

    private void typePlate(OrderSubmitActivity a, String... keys) {
        EditText plate = a.findViewById(R.id.et_number);
        long t = SystemClock.uptimeMillis();
        // A touch on the field opens the screen's keyboard. idle lets the keyboard appear before
        // its keys are tapped.
        plate.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        idle();
        for (String k : keys) {
            tap(a.findViewById(R.id.ll_keyboard), k);
        }
    }

    @Test
    public void submitToOtherAddressWithPlate() throws Exception {
        loginAs("13900000001");
        OrderSubmitActivity a = submitScreen();
        waitUntil("the default address", () -> texts(a).contains("陈丰收  13900000001"));
        assertTrue(texts(a).contains("¥77.0"));

        tap(a.findViewById(R.id.rl_address));
        AddressListActivity list = startNext(a, AddressListActivity.class);
        waitUntil("the addresses", () -> withText(list.getWindow().getDecorView(), "河南省郑州市金水区花园路8号仓库") != null);
        tapRow(list, "河南省郑州市金水区花园路8号仓库");
        // The chosen address reaches the submit screen as the address list's result, handed back
        // by sendResult.
        sendResult(a, list);
        assertTrue(texts(a).contains("河南省郑州市金水区花园路8号仓库"));

        typePlate(a, "豫", "A", "1", "2", "3", "4", "5", "完成");
        assertEquals("豫A12345", ((EditText) a.findViewById(R.id.et_number)).getText().toString());

        tap(a, "提交订单");
        waitUntil("the pay screen", a::isFinishing);
        GoPayActivity pay = startNext(a, GoPayActivity.class);
        // The buyer's first stored order is taken as the one just submitted, and its id must match
        // the pay screen's extra.
        JSONObject order = server.store().orders("u1001").get(0);
        assertEquals(order.getString("id"), pay.getIntent().getStringExtra("id"));
        assertEquals(2, order.getIntValue("status"));
        assertEquals("ad2", order.getString("addressId"));
        assertEquals("豫A12345", order.getString("carNumber"));
        assertEquals(0, order.getIntValue("shipType"));
        // Submitting empties this buyer's cart of the rows passed in.
        assertTrue(server.store().cart("u1001").isEmpty());
    }

    @Test
    public void deliveryNeedsAddressAndPlateIsRemembered() throws Exception {
        loginAs("13900000003");
        call("POST", "mall/api/order/cart/add", "skuId=k601&quantity=2");
        OrderSubmitActivity a = submitScreen();
        waitUntil("no address", () -> texts(a).contains("请选择收货地址"));
        typePlate(a, "豫", "B", "8", "8", "完成");
        tap(a, "提交订单");
        // Home delivery without an address is refused with a toast. The store still holds a single
        // order for this buyer after that refused submit.
        waitForToast("请选择送货上门地址");
        assertEquals(1, server.store().orders("u1003").size());

        // Switching to self-pickup lets the same submit go through without an address.
        tap(a, "自提");
        tap(a, "提交订单");
        waitUntil("the pay screen", a::isFinishing);
        JSONObject order = server.store().orders("u1003").get(0);
        assertEquals(1, order.getIntValue("shipType"));
        assertEquals("豫B88", order.getString("carNumber"));

        // The next order offers the plate used before.
        OrderSubmitActivity next = start(new Intent(RuntimeEnvironment.getApplication(), OrderSubmitActivity.class)
                .putExtra("bean", new ArrayList<>()));
        // With no keys, typePlate only opens the keyboard, where the plate from the last order is
        // offered as a row. An empty bean list is enough for this check.
        typePlate(next);
        tapRow(next, "豫B88");
        assertEquals("豫B88", ((EditText) next.findViewById(R.id.et_number)).getText().toString());
    }

    @Test
    public void submitDeliveryNotice() throws Exception {
        loginAs("13900000001");
        call("POST", "mall/api/order/cart/add", "skuId=k301&quantity=3");
        OrderSubmitPriceActivity a = start(new Intent(RuntimeEnvironment.getApplication(), OrderSubmitPriceActivity.class)
                .putExtra("type", true).putExtra("bean", cartRows(true)));
        waitUntil("the default address", () -> texts(a).contains("陈丰收  13900000001"));
        // With the type extra set to true, the screen shows 通知发货单.
        assertTrue(texts(a).contains("通知发货单"));
        tap(a, "提交");
        waitUntil("the price detail", a::isFinishing);
        OrderPriceDetailActivity detail = startNext(a, OrderPriceDetailActivity.class);
        JSONObject order = server.store().orders("u1001").get(0);
        assertEquals(order.getString("id"), detail.getIntent().getStringExtra("id"));
        assertEquals(1, order.getIntValue("status"));
        assertEquals(1, order.getIntValue("isContract"));
        assertEquals("ad1", order.getString("addressId"));
        // One cart row is left after the inquiry rows are submitted.
        assertEquals(1, server.store().cart("u1001").size());
        waitUntil("the salespeople", () -> texts(detail).contains("张伟 - 13800000004"));
        assertTrue(texts(detail).containsAll(Arrays.asList("询价单已提交，等待销售员报价", "已选择签订合同", "生物有机肥（吨装）")));
    }
}
