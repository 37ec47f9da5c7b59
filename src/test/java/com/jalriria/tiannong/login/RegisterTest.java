/*
 * Drives registration from the login screen through the SMS step to the identity form, then
 * completes it as dealer, e-commerce representative or co-op, checking the users the test server
 * stores. Most tests reach the identity form through registerUntilAddInfo, which types the phone's
 * first SMS code and a fixed password. No user exists for PHONE until the identity form is
 * submitted, and several asserts rely on that. Screens the form opens (map, photo picker, crop
 * picker, scanner) are started from their recorded intents, and their results are fed back with
 * answer or receiveResult, because the test starts each child screen itself.
 */
package com.jalriria.tiannong.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.util.SPUtils;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.goods.activity.GoodsDetailActivity;
import com.jalriria.tiannong.ui.login.activity.AddInfoActivity;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.login.activity.RegisterActivity;
import com.jalriria.tiannong.ui.login.activity.RegisterAuditActivity;
import com.jalriria.tiannong.ui.login.pop.CropActivity;
import com.jalriria.tiannong.ui.mine.activity.MapSelectAddressActivity;
import com.netease.nimlib.NimServer;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

/** Register with an SMS code, complete the registration as dealer or co-op. */
public class RegisterTest extends LoginBase {
    /**
     * A phone none of the seeded users has; usersByPhone(PHONE) stays empty until an identity form
     * is submitted.
     */
    private static final String PHONE = "13712345678";

    /** The headless permission fragment of RxPermissions gets Android's "deny" for its first request. */
    private void denyPermissions(Activity a) {
        // Finds the permission fragment by its tag and delivers a denial straight to its callback,
        // standing in for the system dialog. If no request was made, the lookup returns null and
        // this line throws.
        a.getFragmentManager().findFragmentByTag("RxPermissions")
                .onRequestPermissionsResult(42, new String[]{"p"}, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling lets the denial's handler run and post its toast before the caller reads it.
        idle();
    }

    private void grant(String... permissions) {
        // Granting on the shadow application makes later permission checks pass, so the scanner or
        // map opens without a denial.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** AMap has no places here: the answer its list gives on a device for a picked shop. */
    private void placeFromMap(AddInfoActivity add, Intent mapRequest) {
        // The extras mirror a place picked on the map: province, city, district, joined address,
        // area code, place name and coordinates. The dealer test expects 410105 as the stored
        // areaCode, and the form shows the name in tv_area.
        Intent place = new Intent().putExtra("province", "河南省").putExtra("city", "郑州市").putExtra("district", "金水区")
                .putExtra("address", "河南省-郑州市-金水区").putExtra("code", "410105").putExtra("name", "花园路8号")
                .putExtra("lat", 34.79).putExtra("lon", 113.67);
        // Delivered as RESULT_OK against the map request, so the form treats it as a pick even
        // though the map screen is never started.
        shadowOf(add).receiveResult(mapRequest, Activity.RESULT_OK, place);
        idle();
    }

    private void tapCrop(Activity crops, String name) {
        // Crop names are labels inside their rows, so the tap goes to the row, the label's parent.
        tap((View) withText(crops.getWindow().getDecorView(), name).getParent());
    }

    @Test
    public void registerWithSmsCodeAndInviteCode() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, "注册账号");
        RegisterActivity reg = startNext(login, RegisterActivity.class);
        type(reg, R.id.et_mobile, PHONE);
        tap(reg, "获取验证码");
        waitForToast("验证码已发送，请注意查收！");
        // The countdown label looks like "59s". Idling 60 seconds runs it out and brings back the
        // send label, so a new code can be requested.
        assertTrue(text(reg, R.id.tv_code).matches("[1-6]?[0-9]s"));
        idleFor(60_000);
        assertEquals("获取验证码", text(reg, R.id.tv_code));

        // The scanner has no camera here and hands back no code; the code is typed instead.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(reg.findViewById(R.id.iv_scan));
        Intent scan = next(reg, CaptureActivity.class);
        Activity scanner = start(scan);
        // Backing out of the scanner hands back no code, so the invite field stays empty.
        tap(scanner, "返回");
        answer(reg, scan, scanner);
        assertEquals("", text(reg, R.id.et_scan));

        type(reg, R.id.et_code, server.store().smsCode(PHONE, 0));
        type(reg, R.id.et_psd, "abc123");
        type(reg, R.id.et_again_psd, "abc123");
        // ZW4001 is an invite code the server accepts. The dealer test shows that it links the new
        // user to seller u4001.
        type(reg, R.id.et_scan, "ZW4001");
        tap(reg.findViewById(R.id.tv_register));
        waitUntil("the identity choice", () -> shadowOf(reg).peekNextStartedActivity() != null);
        AddInfoActivity add = startNext(reg, AddInfoActivity.class);
        settle(add);
        assertTrue(texts(add).containsAll(Arrays.asList("请选择您的身份", "经销商", "电商代表", "合作社大户")));
        // Passing the SMS step does not create the user; the server stores it only when the
        // identity form is submitted.
        assertTrue(server.store().usersByPhone(PHONE).isEmpty());
    }

    @Test
    public void registerChecksFieldsCodeAndInvite() {
        // The scan icon asks for permissions first, and denying them gives the gallery-permission
        // toast. After that, the register button's checks fire in field order, each moving on only
        // once the previous field is filled.
        RegisterActivity reg = start(RegisterActivity.class);
        tap(reg.findViewById(R.id.iv_scan));
        denyPermissions(reg);
        assertEquals("请允许访问相册权限", toast());
        tap(reg, "获取验证码");
        assertEquals("请输入手机号", toast());

        View ok = reg.findViewById(R.id.tv_register);
        tap(ok);
        assertEquals("请输入手机号", toast());
        type(reg, R.id.et_mobile, PHONE);
        tap(ok);
        assertEquals("请输入验证码", toast());
        type(reg, R.id.et_code, "000000");
        tap(ok);
        assertEquals("请输入新密码", toast());
        type(reg, R.id.et_psd, "abc123");
        tap(ok);
        assertEquals("请再次输入密码", toast());
        type(reg, R.id.et_again_psd, "abc124");
        tap(ok);
        assertEquals("两次密码不一致", toast());
        type(reg, R.id.et_again_psd, "abc123");
        tap(ok);
        // 000000 passes every local check but is refused by the server.
        waitForToast("验证码错误");

        // No code has been sent yet, because the first request had no phone. The code sent now is
        // therefore the one read at index 0.
        tap(reg, "获取验证码");
        waitForToast("验证码已发送，请注意查收！");
        type(reg, R.id.et_code, server.store().smsCode(PHONE, 0));
        type(reg, R.id.et_scan, "XX0000");
        tap(ok);
        // With a real code, the invite XX0000 is refused, so no user is stored.
        waitForToast("邀请码无效");
        assertTrue(server.store().usersByPhone(PHONE).isEmpty());

        tap(reg, "已有账号，去登录");
        // The link back to login finishes the screen with RESULT_CANCELED.
        assertTrue(reg.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(reg).getResultCode());
    }

    @Test
    public void completeRegistrationAsDealer() throws Exception {
        // The image must be on disk before the picker opens, because pickPhoto clicks the first
        // item of the picker's list.
        photoOnDevice();
        AddInfoActivity add = registerUntilAddInfo(PHONE, "ZW4001");
        tap(add, "经销商");
        type(add, R.id.et_name, "新农农资店");
        type(add, R.id.et_contact_name, "李新农");
        tap(add.findViewById(R.id.tv_area));
        placeFromMap(add, next(add, MapSelectAddressActivity.class));
        // After a map pick, tv_area shows the place name rather than the joined
        // province-city-district.
        assertEquals("花园路8号", text(add, R.id.tv_area));
        pickPhoto(add, R.id.iv_card_front);
        pickPhoto(add, R.id.iv_card_back);
        tap(add, "提交");

        // A dealer is not logged in. Submitting finishes the form and starts the audit screen
        // instead.
        waitUntil("the audit screen", add::isFinishing);
        RegisterAuditActivity audit = startNext(add, RegisterAuditActivity.class);
        assertTrue(texts(audit).contains("资料已提交，请耐心等待审核"));
        JSONObject u = server.store().usersByPhone(PHONE).get(0);
        assertEquals("idType1", u.getString("identity"));
        // The dealer is stored with checkStatus 0 and identity idType1, and salerId u4001 comes
        // from the invite code. The area code is the one handed back from the map.
        assertEquals(0, u.getIntValue("checkStatus"));
        assertEquals("u4001", u.getString("salerId"));
        assertEquals("410105", u.getString("areaCode"));
        assertEquals("李新农", u.getString("contactName"));
        // cardPics holds a JSON array string with one entry per card; entry 1, the back card, must
        // hold exactly the PNG bytes photoOnDevice wrote.
        List<String> cards = JSON.parseArray(u.getString("cardPics"), String.class);
        assertEquals(2, cards.size());
        assertArrayEquals(PNG, server.store().uploadedFile(cards.get(1)));
    }

    @Test
    public void completeRegistrationAsCoop() {
        AddInfoActivity add = registerUntilAddInfo(PHONE, null);
        tap(add, "合作社大户");
        type(add, R.id.et_name, "李庄合作社");
        tap(add.findViewById(R.id.tv_area));
        // The area tap opens one dialog whose list steps from province to city to district. The
        // same root view serves all three picks, and the dialog closes after the district is
        // picked.
        View places = dialog().getWindow().getDecorView();
        pickPlace(places, "河南省");
        pickPlace(places, "郑州市");
        pickPlace(places, "中牟县");
        assertFalse(dialog().isShowing());
        assertEquals("河南省-郑州市-中牟县", text(add, R.id.tv_area));
        type(add, R.id.et_square, "200");

        tap(add.findViewById(R.id.tv_crop));
        Intent pick = next(add, CropActivity.class);
        Activity crops = start(pick);
        // The crop list fills only after the server answers, so the test waits for a known crop
        // before checking the category labels.
        waitUntil("the crops", () -> texts(crops).contains("玉米"));
        assertTrue(texts(crops).containsAll(Arrays.asList("粮食作物", "经济作物", "果蔬")));
        tapCrop(crops, "玉米");
        tapCrop(crops, "番茄");
        tap(crops, "确定");
        answer(add, pick, crops);
        // The chosen crops are joined with "、" in the order they were tapped.
        assertEquals("玉米、番茄", text(add, R.id.tv_crop));
        tap(add, "提交");

        waitUntil("registration", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        JSONObject u = server.store().usersByPhone(PHONE).get(0);
        assertEquals("idType3", u.getString("identity"));
        // Unlike the dealer, the co-op is stored with checkStatus 3, crop ids cr1 and cr7 for the
        // two picks, and area code 410122 from the dialog. It is also logged in at once: local
        // user info and the chat client account match the stored user.
        assertEquals(3, u.getIntValue("checkStatus"));
        assertEquals(Arrays.asList("cr1", "cr7"), u.getJSONArray("crops").toJavaList(String.class));
        assertEquals("200", u.getString("square"));
        assertEquals("410122", u.getString("areaCode"));
        assertEquals(u.getString("userId"), SPUtils.getInstance().getUserInfo().userId);
        assertEquals(u.getString("accid"), NimServer.clientAccount());
        // its id is its own (no seeded seller's): it buys for itself
        GoodsDetailActivity d = start(new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", "k101"));
        waitUntil("the goods", () -> texts(d).contains("丰禾复合肥 硫酸钾型"));
        tap(d.findViewById(R.id.tv_add_cart));
        waitUntil("the spec popup", () -> popup() != null && popup().isShowing());
        tap(popup().getContentView(), "确定");
        waitForToast("加入购物车成功");
        assertEquals(1, server.store().cart(u.getString("userId")).size());
    }

    @Test
    public void registerCompletesAccountsEnteredBySeller() {
        // An approved e-commerce client of a seller only sets the password and is logged in.
        RegisterActivity reg = start(RegisterActivity.class);
        // For this phone, the register screen itself logs the user in with RESULT_OK and the new
        // password; no identity form appears.
        type(reg, R.id.et_mobile, "13900000012");
        tap(reg, "获取验证码");
        waitForToast("验证码已发送，请注意查收！");
        type(reg, R.id.et_code, server.store().smsCode("13900000012", 0));
        type(reg, R.id.et_psd, "abc123");
        type(reg, R.id.et_again_psd, "abc123");
        tap(reg.findViewById(R.id.tv_register));
        waitUntil("login", reg::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reg).getResultCode());
        assertEquals("u1011", SPUtils.getInstance().getUserInfo().userId);
        assertEquals("abc123", server.store().user("u1011").getString("password"));

        // An approved dealer a seller entered finds the form filled in; submitting activates it.
        AddInfoActivity add = registerUntilAddInfo("13900000008", null);
        // The form opens already filled with the dealer's stored name, contact and place, so
        // submitting needs no input.
        assertEquals("田丰农资", text(add, R.id.et_name));
        assertEquals("田丰", text(add, R.id.et_contact_name));
        assertEquals("桐柏路8号", text(add, R.id.tv_area));
        tap(add, "提交");
        // Activation ends in a note dialog, not a login; dismissing it finishes the form, and the
        // stored user is marked activated with the new password.
        waitUntil("the activation note", () -> dialog() != null && dialog().isShowing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("账户已激活，请重新登录!"));
        tap(dialog().getWindow().getDecorView(), "我知道了");
        assertTrue(add.isFinishing());
        JSONObject u = server.store().user("u1008");
        assertTrue(u.getBooleanValue("activated"));
        assertEquals("abc123", u.getString("password"));

        // A co-op a seller entered, still under review, adds its crops, submits and is logged in.
        AddInfoActivity coop = registerUntilAddInfo("13900000010", null);
        // The co-op's name is prefilled, but a crop must still be chosen before submitting.
        assertEquals("王家庄合作社", text(coop, R.id.et_name));
        tap(coop.findViewById(R.id.tv_crop));
        Intent pick = next(coop, CropActivity.class);
        Activity crops = start(pick);
        waitUntil("the crops", () -> texts(crops).contains("玉米"));
        tapCrop(crops, "玉米");
        tap(crops, "确定");
        answer(coop, pick, crops);
        tap(coop, "提交");
        waitUntil("login", coop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(coop).getResultCode());
        // The token saved locally must equal the one the server issued to u1009, which shows that
        // this account was logged in.
        assertEquals(server.store().tokenOf("u1009"), SPUtils.getInstance().getToken());
    }

    @Test
    public void dealerFormChecksAndHarmlessMistakes() throws Exception {
        photoOnDevice();
        AddInfoActivity add = registerUntilAddInfo(PHONE, null);
        // A wrong identity is undone with back.
        tap(add, "经销商");
        // Back after choosing an identity returns to the identity choice instead of leaving the
        // screen.
        add.onBackPressed();
        idle();
        assertTrue(texts(add).contains("请选择您的身份"));
        tap(add, "经销商");
        // Each submit reports the first empty dealer field: name, then contact, then place.
        tap(add, "提交");
        assertEquals("请输入个体商户名/企业名称/单位名称", toast());
        type(add, R.id.et_name, "新农农资店");
        tap(add, "提交");
        assertEquals("请输入联系人姓名", toast());
        type(add, R.id.et_contact_name, "李新农");
        tap(add, "提交");
        assertEquals("请选择所在地", toast());

        // The map: without the location permission it says so; with it, AMap finds no location
        // here. Backing out picks no place.
        tap(add.findViewById(R.id.tv_area));
        Intent mapRequest = next(add, MapSelectAddressActivity.class);
        Activity map = start(mapRequest);
        // Denying the map's location request gives a location-permission toast. Backing out then
        // hands back no place, so tv_area stays empty.
        denyPermissions(map);
        assertEquals("请允许定位权限", toast());
        map.onBackPressed();
        answer(add, mapRequest, map);
        assertEquals("", text(add, R.id.tv_area));
        // With location and storage granted, the map asks for a fix. The location client reports
        // on its own clock, so each poll advances time 500 ms and then looks for a failure line
        // under the AmapErr tag.
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(add.findViewById(R.id.tv_area));
        mapRequest = next(add, MapSelectAddressActivity.class);
        map = start(mapRequest);
        // The location client answers on its own clock.
        waitUntil("the failed fix", () -> {
            idleFor(500);
            return ShadowLog.getLogsForTag("AmapErr").stream().anyMatch(l -> l.msg.startsWith("定位失败"));
        });
        // The place is handed back directly, as in the other map picks, because no location is
        // found here.
        placeFromMap(add, mapRequest);

        pickPhoto(add, R.id.iv_card_front);
        // Only the front card has been picked, so the back-card check fires.
        tap(add, "提交");
        assertEquals("请选择身份证反面照", toast());
        // Back clears the form, so the fields and place are entered again. This time only the back
        // card is picked, so the front-card check fires. Neither attempt stores a user.
        add.onBackPressed();
        idle();
        tap(add, "经销商");
        type(add, R.id.et_name, "新农农资店");
        type(add, R.id.et_contact_name, "李新农");
        tap(add.findViewById(R.id.tv_area));
        placeFromMap(add, next(add, MapSelectAddressActivity.class));
        pickPhoto(add, R.id.iv_card_back);
        tap(add, "提交");
        assertEquals("请选择身份证正面照", toast());
        assertTrue(server.store().usersByPhone(PHONE).isEmpty());
    }

    @Test
    public void coopFormChecksAndHarmlessMistakes() {
        AddInfoActivity add = registerUntilAddInfo(PHONE, null);
        // This identity skips the contact name and map; after the name it asks for a planting
        // area.
        tap(add, "电商代表");
        tap(add, "提交");
        assertEquals("请输入个体商户名/企业名称/单位名称", toast());
        type(add, R.id.et_name, "周家电商");
        tap(add, "提交");
        assertEquals("请选择种植区域", toast());

        // Leaving the place dialog half way picks nothing.
        tap(add.findViewById(R.id.tv_area));
        pickPlace(dialog().getWindow().getDecorView(), "河南省");
        // Cancelling after the province sets no area, so the same check fires again.
        dialog().cancel();
        idle();
        tap(add, "提交");
        assertEquals("请选择种植区域", toast());
        tap(add.findViewById(R.id.tv_area));
        // Reopened, the dialog resumes at the city level of the province picked before the cancel,
        // so only city and district are picked here.
        View places = dialog().getWindow().getDecorView();
        pickPlace(places, "郑州市");
        pickPlace(places, "金水区");
        assertEquals("河南省-郑州市-金水区", text(add, R.id.tv_area));
        tap(add, "提交");
        // Next come the area-size check and then the crop check.
        assertEquals("请输入占地总面积", toast());
        type(add, R.id.et_square, "20");
        tap(add, "提交");
        assertEquals("请选择农作物", toast());

        // Closing the crop picker chooses nothing; reopened, it keeps the earlier choice.
        tap(add.findViewById(R.id.tv_crop));
        Intent pick = next(add, CropActivity.class);
        Activity crops = start(pick);
        waitUntil("the crops", () -> texts(crops).contains("小麦"));
        tapCrop(crops, "小麦");
        // Closing with the close icon hands back no crop, even though one was tapped.
        tap(crops.findViewById(R.id.iv_close));
        answer(add, pick, crops);
        tap(add, "提交");
        assertEquals("请选择农作物", toast());
        tap(add.findViewById(R.id.tv_crop));
        pick = next(add, CropActivity.class);
        Activity crops2 = start(pick);
        waitUntil("the crops", () -> texts(crops2).contains("小麦"));
        tapCrop(crops2, "小麦");
        tap(crops2, "确定");
        answer(add, pick, crops2);
        tap(add.findViewById(R.id.tv_crop));
        pick = next(add, CropActivity.class);
        Activity crops3 = start(pick);
        waitUntil("the crops", () -> texts(crops3).contains("小麦"));
        // The third picker is confirmed without any tap. The earlier pick is still selected, so
        // the field still shows that single crop.
        tap(crops3, "确定");
        answer(add, pick, crops3);
        assertEquals("小麦", text(add, R.id.tv_crop));
        assertTrue(server.store().usersByPhone(PHONE).isEmpty());
    }
}
