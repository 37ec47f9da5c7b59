package com.jalriria.tiannong.home;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.jalriria.tiannong.AppTest;
import com.jalriria.tiannong.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The home area's tests: the home tab as the launcher shows it, and the screens it opens. */
abstract class HomeBase extends AppTest {

    /** The main screen on its home tab once it shows the texts; the user answers the location request with "deny". */
    protected MainActivity home(String phone, String... shown) throws Exception {
        if (phone != null) {
            loginAs(phone);
        }
        MainActivity main = start(MainActivity.class);
        deny(main);
        waitUntil("the home feed", () -> texts(main).containsAll(asList(shown)));
        return main;
    }

    /** Android's answer "denied" to the permission request of the screen (RxPermissions' headless fragment). */
    protected void deny(Activity a) {
        a.getFragmentManager().findFragmentByTag("RxPermissions")
                .onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        new int[]{PackageManager.PERMISSION_DENIED});
        // the request went out as a system screen; it is answered now
        Intent asked = shadowOf(a).peekNextStartedActivity();
        if (asked != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
            shadowOf(a).getNextStartedActivity();
        }
        idle();
    }

    protected static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the list row (the nearest clickable parent) that shows the text. */
    protected void tapRow(Activity a, String text) {
        View v = withText(a.getWindow().getDecorView(), text);
        assertNotNull("nothing shows \"" + text + "\" in " + texts(a), v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    /** The shown texts from the one given up to (not with) the next one given. */
    protected static List<String> between(View root, String from, String to) {
        List<String> all = texts(root);
        return all.subList(all.indexOf(from) + 1, all.indexOf(to));
    }

    protected static List<String> between(Activity a, String from, String to) {
        return between(a.getWindow().getDecorView(), from, to);
    }

}
