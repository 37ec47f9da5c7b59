package com.jalriria.tiannong.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.base.util.SPUtils;
import com.jalriria.tiannong.AppTest;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.client.activity.ClientUncheckDetailActivity;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.main.activity.ChannelListActivity;
import com.jalriria.tiannong.ui.main.activity.FarmServiceActivity;
import com.jalriria.tiannong.ui.main.activity.ForecastReportActivity;
import com.jalriria.tiannong.ui.mine.activity.MineDepositDetailActivity;
import com.jalriria.tiannong.ui.mine.activity.MineEditInfoActivity;
import com.jalriria.tiannong.ui.order.activity.OrderDetailActivity;
import com.jalriria.tiannong.webview.WebInfoActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Farm service, crop forecast, soil tests and their reports, and the system notices of the message tab.
 */
public class FarmTest extends AppTest {
    private static final String DEALER = "13900000001"; // u1001 丰收农资店

    // ---- the farm service hub, reached from the home screen ----

    private FarmServiceActivity farmFromHome() {
        MainActivity main = home();
        await("the home screen's config", () -> !SPUtils.getInstance().getSETToken().isEmpty());
        tap(main, "农技服务");
        FarmServiceActivity farm = startNext(main, FarmServiceActivity.class);
        waitUntil("the farm articles", () -> texts(farm).contains("玉米高产栽培技术要点"));
        return farm;
    }

    @Test
    public void farmServiceHub() {
        FarmServiceActivity farm = farmFromHome();
        assertTrue(texts(farm).containsAll(List.of("小麦春季追肥指南", "如何科学使用水溶肥")));
        tapRow(farm.getWindow().getDecorView(), "小麦春季追肥指南");
        Intent web = shadowOf(farm).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("小麦春季追肥指南", web.getStringExtra("name"));
        assertEquals("l2", web.getStringExtra("id"));
        assertTrue(web.getStringExtra("url").contains("返青期至拔节期"));
        tap(farm, "更多");
        assertEquals("LJSJNXZT", startNext(farm, ChannelListActivity.class).getIntent().getStringExtra("name"));
        // logged out, each entry asks for a login first
        for (String entry : new String[]{"预测报告", "我要测土", "测土报告"}) {
            tap(farm, entry);
            startNext(farm, LoginActivity.class);
        }
    }

    /** Opens a soil web page from the hub and reads it from the forecast host as the web view would. */
    private String soilPage(String entry) throws Exception {
        loginAs(DEALER);
        String host = server.url().replace("127.0.0.1", "localhost"); // the config's, not the built-in one
        server.store().config().put("seasonHost", host.substring(0, host.length() - 1));
        FarmServiceActivity farm = farmFromHome();
        tap(farm, entry);
        Intent web = shadowOf(farm).getNextStartedActivity();
        assertEquals(WebInfoActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(entry, web.getStringExtra("name"));
        String url = web.getStringExtra("url");
        assertTrue(url, url.startsWith(host + "srtShopApi/") && url.contains("token=stub-season-token&phone=" + DEALER));
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void soilTestWebForm() throws Exception {
        String page = soilPage("我要测土");
        assertTrue(page, page.contains("快递单号") && page.contains("value=\"" + DEALER + "\""));
    }

    @Test
    public void soilReportsWebPage() throws Exception {
        String page = soilPage("测土报告");
        assertTrue(page, page.contains("CT20240001") && page.contains("已出报告"));
    }

    // ---- crop forecast ----

    private void pick(ForecastReportActivity act, int field, String choice) {
        tap(act.findViewById(field));
        waitUntil("the choice " + choice, () -> dialog() != null && dialog().isShowing()
                && List.of(wheel().getDisplayedValues()).contains(choice));
        wheel().setValue(List.of(wheel().getDisplayedValues()).indexOf(choice));
        tap(dialog().findViewById(android.R.id.button1));
        assertEquals(choice, ((TextView) act.findViewById(field)).getText().toString());
    }

    private NumberPicker wheel() {
        return dialog().getWindow().getDecorView().findViewWithTag("options1");
    }

    private ForecastReportActivity forecast() throws Exception {
        loginAs(DEALER);
        MainActivity main = home();
        waitUntil("the home screen", () -> withText(main.getWindow().getDecorView(), "预测报告") != null);
        tap(main, "预测报告");
        ForecastReportActivity act = startNext(main, ForecastReportActivity.class);
        await("the forecast token", () -> !texts(act).contains(act.getString(R.string.loading)));
        return act;
    }

    @Test
    public void forecastReport() throws Exception {
        ForecastReportActivity act = forecast();
        pick(act, R.id.tv_provence, "河南省");
        pick(act, R.id.tv_city, "郑州市");
        pick(act, R.id.tv_area, "中牟县");
        await("the crops of 中牟县", () -> texts(act).contains("玉米"));
        tap(act, "玉米");
        type(act.findViewById(R.id.et_content), "10");
        tap(act, "生成预测报告");
        Intent web = startNext(act, WebInfoActivity.class).getIntent();
        assertEquals("预测报告", web.getStringExtra("name"));
        String url = web.getStringExtra("url");
        assertTrue(url, url.contains("token=stub-season-token&crop_id=1&region_id=110101&plant_area=10"));
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("河南省郑州市中牟县") && page.contains("预计总产：6000"));
        }
    }

    @Test
    public void forecastFormChecks() throws Exception {
        ForecastReportActivity act = forecast();
        tap(act, "生成预测报告");
        assertEquals("请选择省地区", toast());
        tap(act.findViewById(R.id.tv_city));
        assertEquals("请先选择省地区", toast());
        tap(act.findViewById(R.id.tv_area));
        assertEquals("请先选择市地区", toast());
        pick(act, R.id.tv_provence, "河南省");
        tap(act, "生成预测报告");
        assertEquals("请选择市地区", toast());
        pick(act, R.id.tv_city, "开封市");
        tap(act, "生成预测报告");
        assertEquals("请选择县地区", toast());
        pick(act, R.id.tv_area, "杞县");
        await("the crops of 杞县", () -> texts(act).contains("玉米"));
        tap(act, "生成预测报告");
        assertEquals("请输入预测面积", toast());
        type(act.findViewById(R.id.et_content), "5");
        tap(act, "生成预测报告");
        assertEquals("请选择主要农作物", toast());
        // a new province clears the city and county
        pick(act, R.id.tv_provence, "山东省");
        assertEquals("", ((TextView) act.findViewById(R.id.tv_city)).getText().toString());
        tap(act, "生成预测报告");
        assertEquals("请选择市地区", toast());
        assertFalse(started(act, WebInfoActivity.class));
        // the forecast host renewed its token: its message shows
        server.store().setSeasonToken("renewed-token");
        tap(act.findViewById(R.id.tv_provence));
        waitForToast("token无效");
    }

    // ---- system notices (message tab, page 通知) ----

    private MainActivity notices(String... shown) {
        MainActivity main = home();
        tapRow(main.getWindow().getDecorView(), "消息");
        tapRow(main.getWindow().getDecorView(), "通知");
        await("the notices", () -> texts(main).containsAll(List.of(shown)));
        return main;
    }

    @Test
    public void noticesReadOpenDelete() throws Exception {
        loginAs(DEALER);
        server.store().setOrderStatus("o9105", 5); // the platform ships it: the server tells the buyer
        String shipped = server.store().sysNotices("u1001").get(0).getString("id");
        MainActivity main = notices("您的订单TN20240005已发货", "您的订单TN20240005已报价，请及时付款");
        View row = rowOf(withText(main.getWindow().getDecorView(), "您的订单TN20240005已发货"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_red).getVisibility());
        assertTrue(texts(row).contains("订单已发货"));
        tapRow(main.getWindow().getDecorView(), "您的订单TN20240005已发货");
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o9105", order.getStringExtra("id"));
        waitUntil("the notice read", () -> notice(shipped).getIntValue("isRead") == 1);
        waitUntil("the red dot to go", () -> rowOf(withText(main.getWindow().getDecorView(), "您的订单TN20240005已发货"))
                .findViewById(R.id.tv_red).getVisibility() != View.VISIBLE);
        tapIn(main, "您的订单TN20240005已报价，请及时付款", "删除");
        waitUntil("sn2 to go", () -> !texts(main).contains("您的订单TN20240005已报价，请及时付款"));
        assertNull(notice("sn2"));
        assertEquals(2, server.store().sysNotices("u1001").size());
    }

    @Test
    public void noticeRoutesAndBulkDelete() throws Exception {
        loginAs(DEALER);
        server.store().approveClient("u1001"); // a Notice_Category12 notice {status 3}
        notice("sn1").put("category", "Notice_Category6");
        notice("sn1").put("params", "{\"custId\":\"u1009\"}");
        notice("sn2").put("category", "Notice_Category5");
        MainActivity main = notices("您的资料已审核通过", "您的订单TN20240001已发货");
        View root = main.getWindow().getDecorView();
        tapRow(root, "您的订单TN20240001已发货");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ClientUncheckDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1009", next.getStringExtra("id"));
        tapRow(root, "您的订单TN20240005已报价，请及时付款"); // already read: opens, sends nothing
        assertEquals(MineDepositDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tapRow(root, "您的资料已审核通过");
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MineEditInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("type", -1));
        // edit mode: nothing chosen deletes nothing; one chosen, then all
        tap(main, "编辑");
        assertTrue(texts(main).contains("完成"));
        tap(main.findViewById(R.id.tv_delete));
        idleFor(500);
        assertEquals(3, server.store().sysNotices("u1001").size());
        tap(rowOf(withText(root, "您的订单TN20240001已发货")).findViewById(R.id.iv_check));
        tap(main.findViewById(R.id.tv_delete));
        waitUntil("sn1 to go", () -> notice("sn1") == null && !texts(main).contains("您的订单TN20240001已发货"));
        assertEquals(2, server.store().sysNotices("u1001").size());
        tap(main, "全选");
        tap(main.findViewById(R.id.tv_delete));
        waitUntil("all to go", () -> server.store().sysNotices("u1001").isEmpty() && !texts(main).contains("您的资料已审核通过"));
    }

    // ---- helpers ----

    /** The main screen; the user turns down the location its home tab asks for (it loads without). */
    private MainActivity home() {
        MainActivity main = start(MainActivity.class);
        deny(main);
        return main;
    }

    /** Answers the screen's pending permission request with "denied". */
    private void deny(Activity act) {
        int asked = shadowOf(act).getNextStartedActivityForResult().requestCode;
        act.getFragmentManager().findFragmentByTag("RxPermissions").onRequestPermissionsResult(asked, new String[]{"-"}, new int[]{-1});
        idle();
    }

    /** waitUntil, letting the main thread's clock run on (for delayed posts). */
    private void await(String what, java.util.function.BooleanSupplier condition) {
        waitUntil(what, () -> {
            idleFor(100);
            return condition.getAsBoolean();
        });
    }

    private static JSONObject notice(String id) {
        return server.store().sysNotices("u1001").stream().filter(n -> id.equals(n.getString("id"))).findFirst().orElse(null);
    }

    /** Whether the screen asked to start that one (the started screens are used up). */
    private static boolean started(Activity from, Class<?> cls) {
        Intent i;
        while ((i = shadowOf(from).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The list row (child of its RecyclerView) that holds v. */
    private static View rowOf(View v) {
        assertNotNull(v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the row showing text (its nearest clickable ancestor). */
    private void tapRow(View root, String text) {
        View v = withText(root, text);
        assertNotNull(text + " in " + texts(root), v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** Taps, in the row showing rowText, the control showing text (e.g. its swipe menu). */
    private void tapIn(Activity act, String rowText, String text) {
        tapRow(rowOf(withText(act.getWindow().getDecorView(), rowText)), text);
    }
}
