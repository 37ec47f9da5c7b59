package com.jalriria.tiannong.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.base.bean.UserInfoBean;
import com.jalriria.tiannong.AppTest;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The launcher area's tests: the main screen with its bottom tabs. */
abstract class StartBase extends AppTest {

    private final List<ActivityController<MainActivity>> mains = new ArrayList<>();

    /** The main screen as the launcher opens it (intent: its extras); the user denies the location it asks for. */
    protected MainActivity main(Intent intent) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class));
        mains.add(c);
        c.setup();
        idle();
        denyLocation(c.get());
        return c.get();
    }

    /** Answers the home screen's location request: denied (the map SDK has no network here anyway). */
    protected void denyLocation(Activity main) {
        shadowOf(main).getNextStartedActivity();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked.intent.getAction());
        Fragment asking = main.getFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(asked.requestCode, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许定位权限", toast());
        idle();
    }

    protected MainActivity main() {
        return main(new Intent());
    }

    /** The user comes back to the main screen from a screen it opened. */
    protected void back(MainActivity main) {
        for (ActivityController<MainActivity> c : mains) {
            if (c.get() == main) {
                c.pause().resume();
            }
        }
        idle();
    }

    /** The intent reaches the running main screen (a push tap, or the screen started again). */
    protected void newIntent(MainActivity main, Intent intent) {
        for (ActivityController<MainActivity> c : mains) {
            if (c.get() == main) {
                c.newIntent(intent);
            }
        }
        idle();
    }

    @After
    public void closeMains() {
        for (ActivityController<MainActivity> c : mains) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // finished by the screen itself
            }
        }
    }

    /** The bottom bar's tab with that title. */
    protected static View tab(Activity main, String title) {
        View bar = main.findViewById(R.id.ll_navigation_tab);
        assertNotNull(bar);
        return (View) withText(bar, title).getParent().getParent();
    }

    /** The red count over a tab's icon, or null when hidden. */
    protected static String badge(Activity main, String title) {
        View point = tab(main, title).findViewById(R.id.tv_navigation_point);
        return point.getVisibility() == View.VISIBLE ? ((android.widget.TextView) point).getText().toString() : null;
    }

    /** Like waitUntil, letting the main thread's clock run on too (delayed loads). */
    protected void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idleFor(500);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The home screen's goods have arrived. */
    protected void awaitHome(Activity main) {
        await("the home goods", () -> texts(main).stream().anyMatch(t -> t.startsWith("¥")));
    }

    /** The server's goods record. */
    protected static JSONObject goods(String spuId) {
        return server.store().rows("goods").stream().filter(g -> spuId.equals(g.getString("spuId"))).findFirst().get();
    }

    /** A saved login as the login screen leaves it, IM included. */
    protected UserInfoBean loginWithIm(String phone) throws Exception {
        UserInfoBean user = loginAs(phone);
        NIMClient.getService(AuthService.class).login(new LoginInfo(user.accid, user.nimtoken));
        idle();
        return user;
    }
}
