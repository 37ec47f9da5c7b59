/*
 * Opens the order detail, quote detail, logistics and evaluation screens for seeded orders, and
 * checks what each shows and where its buttons lead. Changes are confirmed by reading the server's
 * store. The open helper starts a screen directly with an order id and waits for a given text. The
 * other route is from the order list, through tabPage and tapRow. Screens that hand off to
 * dialling, chat or payment are checked by the intent they start, using its target class, data and
 * extras.
 */
package com.jalriria.tiannong.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.huantansheng.easyphotos.EasyPhotosActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.order.activity.GoPayActivity;
import com.jalriria.tiannong.ui.order.activity.OrderActivity;
import com.jalriria.tiannong.ui.order.activity.OrderDetailActivity;
import com.jalriria.tiannong.ui.order.activity.OrderEvaluateActivity;
import com.jalriria.tiannong.ui.order.activity.OrderLogisticsActivity;
import com.jalriria.tiannong.ui.order.activity.OrderPriceDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** An order's detail, its quote, its logistics and its evaluation. */
public class OrderDetailTest extends OrderTestBase {

    /**
     * The caller names a text that only appears once the server reply has filled the screen, so no
     * test reads a half-loaded screen.
     */
    private <T extends Activity> T open(Class<T> screen, String orderId, String shows) {
        T a = start(new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", orderId));
        waitUntil(shows, () -> texts(a).contains(shows));
        return a;
    }

    @Test
    public void buyerOpensDetailFromListAndPays() throws Exception {
        loginAs("13900000001");
        OrderActivity list = start(OrderActivity.class);
        tapRow(tabPage(list, 0, "¥3500.00"), "¥3500.00");
        OrderDetailActivity a = startNext(list, OrderDetailActivity.class);
        waitUntil("the detail", () -> texts(a).contains("TN20240005"));
        List<String> shown = texts(a);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("合同订单", "强制下单等待大区经理审核", "丰禾复合肥 硫酸钾型",
                "郑州新郑工厂", "取消订单", "去支付")));
        assertFalse(shown.contains("确认收货"));
        // One second lets the payment countdown tick, so the remaining-time text has been written
        // before it is read.
        idleFor(1000);
        assertTrue(texts(a).stream().anyMatch(t -> t.startsWith("剩余支付时间: 2")));
        tap(a, "去支付");
        // The row showing 3500.00 stands for order o9105, and that id is what the pay screen
        // receives as its extra.
        assertEquals("o9105", startNext(a, GoPayActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void expiredOrderCannotBePaid() throws Exception {
        // Both times are pushed thirty hours back, in the same date pattern the store uses. This
        // is far enough back that the list row and the detail both show the order as timed out,
        // with no pay button.
        String longAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 30 * 3600_000L));
        server.store().order("o9105").put("quoteTime", longAgo);
        server.store().order("o9105").put("createTime", longAgo);
        loginAs("13900000001");
        View row = tabPage(start(OrderActivity.class), 0, "¥3500.00");
        // The timeout label comes from the countdown, so the row is read only after a second has
        // passed.
        idleFor(1000);
        assertTrue(texts(row).contains("订单已超时"));
        assertFalse(texts(row).contains("去支付"));
        OrderDetailActivity a = open(OrderDetailActivity.class, "o9105", "TN20240005");
        idleFor(1000);
        assertTrue(texts(a).contains("订单已超时"));
        assertFalse(texts(a).contains("去支付"));
    }

    @Test
    public void quotedPriceDetail() throws Exception {
        loginAs("13900000001");
        OrderPriceDetailActivity a = open(OrderPriceDetailActivity.class, "o9105", "销售员-张伟-13800000004");
        assertTrue(texts(a).containsAll(Arrays.asList("¥3300.0", "¥200.0", "¥3500.0", "郑州新郑工厂", "按合同价执行", "自提")));
        // The call icon is checked only by the tel: data of the intent it starts.
        tap(a.findViewById(R.id.iv_call_mobile));
        assertEquals("tel:13800000004", shadowOf(a).getNextStartedActivity().getDataString());
        tap(a, "去支付");
        assertEquals("o9105", startNext(a, GoPayActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void askSalespeopleAboutInquiry() throws Exception {
        loginAs("13900000002");
        OrderPriceDetailActivity a = open(OrderPriceDetailActivity.class, "o9103", "张伟 - 13800000004");
        assertTrue(texts(a).contains("可联系以下销售员咨询报价"));
        // The talk button is looked up inside the row that holds the salesperson's text, which is
        // that text view's parent, not anywhere on the screen.
        View row = (View) withText(a.getWindow().getDecorView(), "张伟 - 13800000004").getParent();
        tap(row.findViewById(R.id.iv_talk));
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("P2PMessageActivity"));

        // A rep whose chat account is missing cannot be talked to.
        server.store().user("u4001").remove("accid");
        // The screen is opened again so that it loads the user record without its chat account.
        OrderPriceDetailActivity again = open(OrderPriceDetailActivity.class, "o9103", "张伟 - 13800000004");
        row = (View) withText(again.getWindow().getDecorView(), "张伟 - 13800000004").getParent();
        tap(row.findViewById(R.id.iv_talk));
        assertEquals("此账户异常，请联系管理员", toast());
    }

    @Test
    public void viewLogistics() throws Exception {
        loginAs("13900000001");
        OrderLogisticsActivity a = open(OrderLogisticsActivity.class, "o9101", "刘师傅");
        assertTrue(texts(a).containsAll(Arrays.asList("13700000001", "豫A66666")));
        assertTrue(texts(a).contains(server.store().order("o9101").getString("deliveryTime")));
        tap(a.findViewById(R.id.iv_mobile));
        assertEquals("tel:13700000001", shadowOf(a).getNextStartedActivity().getDataString());
        RecyclerView photos = a.findViewById(R.id.recycler);
        // The photo list fills from the server after the screen opens, so the test waits for its
        // one child before tapping it.
        waitUntil("the delivery photo", () -> photos.getChildCount() == 1);
        tap(photos.getChildAt(0));
        assertTrue(popup().isShowing());
    }

    @Test
    public void evaluateDoneOrder() throws Exception {
        loginAs("13900000001");
        OrderEvaluateActivity a = open(OrderEvaluateActivity.class, "o9102", "丰禾大量元素水溶肥");
        idleFor(100);
        View service = a.findViewById(R.id.srv_service);
        long t = SystemClock.uptimeMillis();
        // A down and an up at 55% of the rating view's width set the service score, which is read
        // back below as 3. The logistics score is left untouched and is asserted as 5.
        service.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, service.getWidth() * 0.55f, 5, 0));
        service.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, service.getWidth() * 0.55f, 5, 0));
        RecyclerView rows = a.findViewById(R.id.recycler);
        View row = rows.getChildAt(0);
        type(row.findViewById(R.id.et_content), "溶解快，效果好");

        // One photo from the album, uploaded before it joins the row.
        File photo = new File(a.getExternalFilesDir(null), "field.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Eight bytes are written here, and the uploaded file's length is checked against that
            // same 8 further down.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        RecyclerView tiles = row.findViewById(R.id.recycler);
        // The first tile of the row's photo list opens the album picker.
        tap(tiles.getChildAt(0));
        Activity album = startNext(a, EasyPhotosActivity.class);
        // The album's grid is reached by position: the second child of the first child of the
        // content view.
        GridView grid = (GridView) ((ViewGroup) ((ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        grid.performItemClick(null, 0, 0);
        tap(album, "完成(1/5)");
        // Both screens are driven by the test, so sendResult hands the album's result back. The
        // tile count reaches 2 once the uploaded photo has joined the row.
        sendResult(a, album);
        waitUntil("the uploaded photo", () -> tiles.getAdapter().getItemCount() == 2);

        tap(a, "提交");
        waitForToast("评价成功");
        assertTrue(a.isFinishing());
        // The evaluation is found among the stored rows by its order id; get() fails the test if
        // the submit stored none.
        JSONObject evaluation = server.store().rows("evaluations").stream()
                .filter(e -> "o9102".equals(e.getString("orderId"))).findFirst().get();
        assertEquals("溶解快，效果好", evaluation.getString("content"));
        assertEquals(3, evaluation.getIntValue("serviceScore"));
        assertEquals(5, evaluation.getIntValue("logisticsScore"));
        String url = JSON.parseArray(evaluation.getString("picUrls")).getString(0);
        assertEquals(8, server.store().uploadedFile(url).length);
        assertEquals(1, server.store().order("o9102").getIntValue("appraisesStatus"));
        // The public evaluation page of the product is fetched through call, to confirm the text
        // reached it.
        assertTrue(call("GET", "mall/api/evaluate/page", "spuId=s2&pageNum=1&pageSize=10").contains("溶解快，效果好"));
    }
}
