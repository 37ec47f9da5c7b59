package com.jalriria.tiannong;

import org.junit.Test;

/**
 * The README's start command runs this: the app from its launcher against the stand-in server,
 * printing what each screen shows. It is no test (its name keeps it out of the test run).
 */
public class AppStart extends AppTest {

    @Test
    public void start() {
        System.out.println("stand-in shop server: " + server.url());
        SplashActivity splash = start(SplashActivity.class);
        idleFor(500);
        show("启动页 / user agreement", texts(popup().getContentView()));
        tap(popup().getContentView(), "同意");
        MainActivity main = startNext(splash, MainActivity.class);
        idleFor(1000);
        waitUntil("the home screen's goods", () -> texts(main).contains("热销产品"));
        show("首页 / home", texts(main));
    }

    private static void show(String screen, java.util.List<String> texts) {
        System.out.println("==== " + screen);
        for (String t : texts) {
            System.out.println("  " + t.replace('\n', ' '));
        }
    }
}
