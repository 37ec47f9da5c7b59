package com.jalriria.tiannong.farm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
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
import com.jalriria.tiannong.ui.main.activity.TestReportActivity;
import com.jalriria.tiannong.ui.main.activity.TestSoilActivity;
import com.jalriria.tiannong.ui.main.activity.TestSoilDetailActivity;
import com.jalriria.tiannong.ui.mine.activity.MineDepositDetailActivity;
import com.jalriria.tiannong.ui.mine.activity.MineEditInfoActivity;
import com.jalriria.tiannong.ui.order.activity.OrderDetailActivity;
import com.jalriria.tiannong.webview.PDFActivity;
import com.jalriria.tiannong.webview.WebInfoActivity;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Farm service, crop forecast, soil tests and their reports, and the system notices of the message tab.
 */
public class FarmTest extends AppTest {
    private static final String DEALER = "13900000001"; // u1001 丰收农资店

    // ---- F1 / F3 / F4: the farm service hub, reached from the home screen ----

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
        server.store().setSeasonHost(host.substring(0, host.length() - 1));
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

    // ---- F2: crop forecast ----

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

    // ---- F5: native soil-test application ----

    @Test
    public void soilTestApplication() throws Exception {
        loginAs(DEALER);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        TestSoilActivity soil = start(TestSoilActivity.class);
        tap(soil, "测土说明");
        startNext(soil, TestSoilDetailActivity.class);
        type(soil.findViewById(R.id.et_name), "陈丰收");
        type(soil.findViewById(R.id.et_mobile), DEALER);
        type(soil.findViewById(R.id.et_company_name), "中通快递");
        tap(soil.findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult scan = shadowOf(soil).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(soil).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("codedContent", "ZT7788"));
        assertEquals("ZT7788", ((TextView) soil.findViewById(R.id.et_number)).getText().toString());
        tap(soil, "提交");
        waitUntil("the report list", soil::isFinishing);
        JSONObject added = server.store().rows("soilReports").stream()
                .filter(o -> "ZT7788".equals(o.getString("shipCode"))).findFirst().orElse(null);
        assertNotNull(added);
        assertEquals("u1001", added.getString("userId"));
        assertEquals("中通快递", added.getString("shipName"));
        TestReportActivity list = startNext(soil, TestReportActivity.class);
        waitUntil("the new report", () -> texts(list).contains("测土编号：" + added.getString("serviceCode")));
        assertTrue(texts(list).contains("快递单号  ZT7788"));
    }

    @Test
    public void soilApplicationChecks() throws Exception {
        loginAs(DEALER);
        TestSoilActivity soil = start(TestSoilActivity.class);
        int[] fields = {R.id.et_name, R.id.et_mobile, R.id.et_company_name, R.id.et_number};
        String[] msgs = {"请输入姓名", "请输入手机号码", "请输入快递公司名称", "请输入快递单号"};
        for (int i = 0; i < fields.length; i++) {
            tap(soil, "提交");
            assertEquals(msgs[i], toast());
            type(soil.findViewById(fields[i]), "x");
        }
        assertEquals(1, server.store().rows("soilReports").size());
        // the scanner needs the camera: denied, it does not open
        tap(soil.findViewById(R.id.iv_scan));
        deny(soil);
        assertEquals("请允许访问相册权限", toast());
        assertNull(shadowOf(soil).getNextStartedActivityForResult());
    }

    // ---- F6: native soil reports, PDF, delete ----

    @Test
    public void soilReportsOpenAndDelete() throws Exception {
        loginAs(DEALER);
        TestReportActivity list = start(TestReportActivity.class);
        waitUntil("the reports", () -> texts(list).contains("测土编号：CT20240001"));
        tapRow(list.getWindow().getDecorView(), "测土编号：CT20240001");
        PDFActivity pdf = startNext(list, PDFActivity.class);
        assertEquals(server.url() + "soil/report/soil1.pdf", pdf.getIntent().getStringExtra("url"));
        File[] saved = new File[1];
        waitUntil("the downloaded report", () -> {
            File[] f = pdf.getCacheDir().listFiles((d, n) -> n.startsWith("report_"));
            saved[0] = f == null || f.length == 0 ? null : f[0];
            return saved[0] != null && saved[0].length() > 0;
        });
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved[0].toPath()), StandardCharsets.US_ASCII)
                .contains("Soil test report CT20240001"));
        // swipe menu: delete
        tapIn(list, "测土编号：CT20240001", "删除");
        waitUntil("the report to go", () -> !texts(list).contains("测土编号：CT20240001"));
        assertTrue(server.store().rows("soilReports").isEmpty());
    }

    @Test
    public void soilReportsUnfinishedAndMissing() throws Exception {
        loginAs(DEALER);
        server.store().rows("soilReports").get(0).put("sendStatus", 0);
        TestReportActivity list = start(TestReportActivity.class);
        waitUntil("the reports", () -> texts(list).contains("测土编号：CT20240001"));
        // still being tested: no report to open
        tapRow(list.getWindow().getDecorView(), "测土编号：CT20240001");
        assertFalse(started(list, PDFActivity.class));
        // a report the server no longer has, and a report without a link
        for (String url : new String[]{server.url() + "soil/report/soil1.pdf", null}) {
            start(new Intent(list, PDFActivity.class).putExtra("url", url));
            waitForToast("检测报告下载失败");
            org.robolectric.shadows.ShadowToast.reset();
        }
    }

    // ---- N2: system notices (message tab, page 通知) ----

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
        MainActivity main = notices("您的订单TN20240001已发货", "您的订单TN20240005已报价，请及时付款");
        View sn1 = rowOf(withText(main.getWindow().getDecorView(), "您的订单TN20240001已发货"));
        assertEquals(View.VISIBLE, sn1.findViewById(R.id.tv_red).getVisibility());
        assertTrue(texts(sn1).contains("订单已自动收货"));
        tapRow(main.getWindow().getDecorView(), "您的订单TN20240001已发货");
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("o9101", order.getStringExtra("id"));
        waitUntil("sn1 read", () -> notice("sn1").getIntValue("isRead") == 1);
        waitUntil("the red dot to go", () -> rowOf(withText(main.getWindow().getDecorView(), "您的订单TN20240001已发货"))
                .findViewById(R.id.tv_red).getVisibility() != View.VISIBLE);
        tapIn(main, "您的订单TN20240005已报价，请及时付款", "删除");
        waitUntil("sn2 to go", () -> !texts(main).contains("您的订单TN20240005已报价，请及时付款"));
        assertNull(notice("sn2"));
        assertEquals(1, server.store().sysNotices("u1001").size());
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
