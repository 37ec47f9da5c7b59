package com.jalriria.tiannong.order;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.base.bean.BaseResponse;
import com.base.util.SPUtils;
import com.jalriria.tiannong.AppTest;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.main.bean.ShopCartBean;
import com.jalriria.tiannong.ui.main.bean.ShopCartGoodsBean;
import com.jalriria.tiannong.ui.order.activity.OrderActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/** Helpers of the order tests: the logged-in user's own server calls, list rows and tabs, screen results. */
abstract class OrderTestBase extends AppTest {

    /** Calls the shop server as the logged-in user (method GET or POST, form-encoded values). */
    String call(String method, String path, String form) throws Exception {
        URL url = new URL(server.url() + path + ("GET".equals(method) && form != null ? "?" + form : ""));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", SPUtils.getInstance().getToken());
        c.setRequestProperty("tenant-id", "1");
        if ("POST".equals(method)) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString("UTF-8");
        }
    }

    /** The cart rows the cart screen would hand on: normal goods, or inquiry goods. */
    ArrayList<ShopCartGoodsBean> cartRows(boolean consult) throws Exception {
        BaseResponse<ShopCartBean> r = JSON.parseObject(call("GET", "mall/api/order/cart/list", null),
                new TypeReference<BaseResponse<ShopCartBean>>() {
                });
        return new ArrayList<>(consult ? r.data.consultCarts : r.data.commonCarts);
    }

    /** A cart order (normal goods, self-pickup) of the logged-in buyer from its cart rows; its id. */
    String cartOrder() throws Exception {
        StringBuilder ids = new StringBuilder();
        for (ShopCartGoodsBean row : cartRows(false)) {
            ids.append(ids.length() == 0 ? "" : ",").append('"').append(row.id).append('"');
        }
        return JSON.parseObject(call("POST", "mall/api/order/cart/submit", "shipType=1&cartIds=["
                + ids + "]")).getString("data");
    }

    /** A forced order (waiting for the manager) the logged-in rep places for client u1001; its id. */
    String forcedOrder() throws Exception {
        return JSON.parseObject(call("POST", "mall/api/order/quote", "userId=u1001&deliveryId=d1&shipType=1&isForce=1"
                + "&itemList=[{\"skuId\":\"k101\",\"quantity\":1,\"salesPrice\":135}]")).getString("data");
    }

    /** Taps the list row that shows the given text (the nearest enclosing view that takes taps). */
    void tapRow(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no row shows " + text + " in " + texts(root), v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    void tapRow(Activity a, String text) {
        tapRow(a.getWindow().getDecorView(), text);
    }

    /** Page i of the order list screen, once its first page (loaded 300 ms after it shows) shows the text. */
    View tabPage(OrderActivity a, int i, String shows) {
        idleFor(300);
        View page = ((FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter()).getItem(i).getView();
        waitUntil("tab " + i + " showing " + shows, () -> texts(page).contains(shows));
        return page;
    }

    /** Hands the result the called screen set back to the caller, as Android does when it closes. */
    void sendResult(Activity caller, Activity called) {
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(),
                shadowOf(called).getResultIntent());
        idle();
    }
}
