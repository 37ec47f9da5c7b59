package com.jalriria.tiannong;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.base.bean.BaseResponse;
import com.base.bean.UserInfoBean;
import com.base.util.AppManager;
import com.base.util.SPUtils;
import com.jalriria.tiannong.util.SPLifeUtils;
import com.jalriria.tiannong.util.SPOrderUtils;
import com.netease.nimlib.NimServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.ShopServer;

/**
 * Base of the tests: one stand-in shop server per test sandbox (the app reaches it through the
 * "tiannong.server" property), reset before each test together with the IM stand-in and the app's
 * saved login; screens are started and driven as a user would, and torn down after the test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static ShopServer server;

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    static {
        try {
            server = ShopServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        String url = server.url();
        System.setProperty("tiannong.server", url.substring(0, url.length() - 1));
    }

    @Before
    public void freshState() throws Exception {
        server.reset();
        NimServer.reset();
        SPUtils.getInstance().clearAll();
        SPLifeUtils.getInstance().clearAll();
        SPOrderUtils.getInstance().clearAll();
    }

    @After
    public void closeScreens() throws Exception {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the screen itself
            }
        }
        AppManager.getAppManager().finishClassOtherActivity(null);
        // Screens that were never destroyed must not receive the next test's events.
        Field f = EventBus.class.getDeclaredField("typesBySubscriber");
        f.setAccessible(true);
        for (Object subscriber : new ArrayList<>(((Map<?, ?>) f.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Logs in through the server's login endpoint and keeps the reply as the app's saved user. */
    protected UserInfoBean loginAs(String phone) throws Exception {
        String reply = post("mall/api/user/phonelogin", "userPhone=" + URLEncoder.encode(phone, "UTF-8")
                + "&password=123456");
        BaseResponse<UserInfoBean> response = JSON.parseObject(reply, new TypeReference<BaseResponse<UserInfoBean>>() {
        });
        assertNotNull(reply, response.data);
        SPUtils.getInstance().setUserInfo(response.data);
        return response.data;
    }

    protected String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            return buf.toString("UTF-8");
        }
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        ActivityController<? extends Activity> controller;
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        controllers.add(controller);
        controller.setup();
        idle();
        return (T) controller.get();
    }

    /** Starts the screen that the given one asked to open, as Android would. */
    protected <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            fail("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return start(next);
    }

    protected void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lets time pass on the main thread (timers, animations, delayed posts). */
    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for server replies: runs the main thread until the condition holds, 30 s at most. */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitForToast(String text) {
        waitUntil("toast " + text, () -> text.equals(toast()));
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The texts of the shown TextViews (buttons and fields included) below root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first shown view below root whose text is exactly the given one. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view below root of that class. */
    protected static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with that text and runs what the tap posted. */
    protected void tap(View root, String text) {
        TextView v = withText(root, text);
        assertNotNull("nothing shows \"" + text + "\" in " + texts(root), v);
        v.performClick();
        idle();
    }

    protected void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    protected void tap(View v) {
        assertNotNull(v);
        v.performClick();
        idle();
    }

    protected void type(TextView field, String text) {
        field.setText(text);
        idle();
    }
}
