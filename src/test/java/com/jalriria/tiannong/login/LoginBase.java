package com.jalriria.tiannong.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotosActivity;
import com.jalriria.tiannong.AppTest;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.ui.login.activity.AddInfoActivity;
import com.jalriria.tiannong.ui.login.activity.LoginActivity;
import com.jalriria.tiannong.ui.login.activity.RegisterActivity;
import com.jalriria.tiannong.view.city.ISelectAble;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Helpers of the login area's tests: fields by id, results handed back, the photo picker. */
abstract class LoginBase extends AppTest {
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    void type(Activity a, int id, String text) {
        type(a.findViewById(id), text);
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen the given one asked to open (its request, to answer it later). */
    Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Hands the finished child's result back to the screen that started it. */
    void answer(Activity caller, Intent request, Activity child) {
        shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Waits until the screen's request has come back (its loading overlay is gone). */
    void settle(Activity a) {
        waitUntil("the reply", () -> !texts(a).contains("加载中..."));
    }


    /** Picks the place of that name in the open place dialog (province, city, district). */
    void pickPlace(View root, String name) {
        AdapterView<?> list = find(root, AdapterView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(String.valueOf(((ISelectAble) list.getItemAtPosition(i)).getName()))) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** An image in the app's own pictures folder, where the photo picker finds it. */
    static void photoOnDevice() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "card.png"))) {
            out.write(PNG);
        }
    }

    /** Taps a photo slot, picks the device's image in the picker and lets its upload finish. */
    void pickPhoto(Activity host, int slot) {
        tap(host.findViewById(slot));
        Intent request = next(host, EasyPhotosActivity.class);
        Activity picker = start(request);
        find(picker.getWindow().getDecorView(), AdapterView.class).performItemClick(null, 0, 0);
        tap(picker, "完成(1/1)");
        answer(host, request, picker);
        settle(host);
    }

    /** From the login screen to the identity choice: register the phone with its SMS code. */
    AddInfoActivity registerUntilAddInfo(String phone, String inviteCode) {
        LoginActivity login = start(LoginActivity.class);
        tap(login, "注册账号");
        RegisterActivity reg = startNext(login, RegisterActivity.class);
        type(reg, R.id.et_mobile, phone);
        tap(reg, "获取验证码");
        waitUntil("the SMS code", () -> server.store().smsCode(phone, 0) != null);
        type(reg, R.id.et_code, server.store().smsCode(phone, 0));
        type(reg, R.id.et_psd, "abc123");
        type(reg, R.id.et_again_psd, "abc123");
        if (inviteCode != null) type(reg, R.id.et_scan, inviteCode);
        tap(reg.findViewById(R.id.tv_register));
        waitUntil("the identity choice", () -> shadowOf(reg).peekNextStartedActivity() != null);
        AddInfoActivity add = startNext(reg, AddInfoActivity.class);
        settle(add);
        return add;
    }
}
