package com.jalriria.tiannong;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The README's start command runs this: the app from its launcher against the stand-in server,
 * printing what each screen shows. It is no test (its name keeps it out of the test run).
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws InterruptedException {
        System.out.println("stand-in shop server: " + server.url());
        SplashActivity splash = start(SplashActivity.class);
        idleFor(500);
        show("启动页 / user agreement", texts(popup().getContentView()));
        tap(popup().getContentView(), "同意");
        // The user allows the location the home screen asks for; the map SDK finds no network here,
        // gives up after some seconds, and the home screen then loads without a location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = startNext(splash, MainActivity.class);
        long end = System.currentTimeMillis() + 60_000;
        while (texts(main).stream().noneMatch(t -> t.startsWith("¥")) && System.currentTimeMillis() < end) {
            idleFor(500);
            Thread.sleep(20);
        }
        // The other sections' replies.
        for (int i = 0; i < 20; i++) {
            idleFor(250);
            Thread.sleep(20);
        }
        show("首页 / home", texts(main));
    }

    private static void show(String screen, List<String> texts) {
        System.out.println("==== " + screen);
        for (String t : texts) {
            System.out.println("  " + t.replace('\n', ' '));
        }
    }
}
