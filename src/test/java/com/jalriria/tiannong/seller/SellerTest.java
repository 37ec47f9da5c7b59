package com.jalriria.tiannong.seller;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalriria.tiannong.AppTest;
import com.jalriria.tiannong.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Seller-side helpers: touches that land on a row's clickable parent, the number pad, results. */
abstract class SellerTest extends AppTest {
    static final String ZHANG = "13800000004", LI = "13800000005", WANG = "13800000006";

    static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Touches the text as a finger would: the nearest ancestor that listens for clicks gets it. */
    void press(View root, String text) {
        View v = withText(root, text);
        assertNotNull("nothing shows \"" + text + "\" in " + texts(root), v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    void press(Activity a, String text) {
        press(a.getWindow().getDecorView(), text);
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    static View row(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no row shows \"" + text + "\" in " + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clears the shown number-pad popup, types the digits and confirms. */
    void keypad(String digits) {
        View pad = popup().getContentView();
        while (((TextView) pad.findViewById(R.id.et_content)).length() > 0) {
            tap(pad, "删除");
        }
        for (char c : digits.toCharArray()) {
            tap(pad, String.valueOf(c));
        }
        tap(pad, "确定");
    }

    /** The screen that a asked to open (not started). */
    static Intent shadowNext(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    /** Hands the finished child's result back to the screen that started it. */
    void result(Activity from, Activity child) {
        assertTrue("the screen did not close", child.isFinishing());
        ShadowActivity c = shadowOf(child);
        shadowOf(from).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
        idle();
    }
}
