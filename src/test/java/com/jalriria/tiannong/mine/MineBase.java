package com.jalriria.tiannong.mine;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.EasyPhotosActivity;
import com.jalriria.tiannong.AppTest;
import com.jalriria.tiannong.MainActivity;
import com.jalriria.tiannong.R;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Helpers of the mine area's tests: the mine tab, taps on rows and labels, pickers, results. */
abstract class MineBase extends AppTest {

    /** Logs in, opens the main screen and its 我的 tab. */
    MainActivity mine(String phone) throws Exception {
        loginAs(phone);
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.navigationBar), "我的");
        waitUntil("the mine tab", () -> texts(main).contains("退出登录"));
        return main;
    }

    /** Taps the label's nearest clickable view (a row, a list item) and runs what it posted. */
    void click(View root, String text) {
        View v = withText(root, text);
        assertNotNull("nothing shows \"" + text + "\" in " + texts(root), v);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    /** The view of that id in the list row that shows the text. */
    View inRow(Activity a, String text, int id) {
        View v = withText(a.getWindow().getDecorView(), text);
        assertNotNull("no row shows " + text + " in " + texts(a), v);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** The view of the screen's page (a tab's fragment) of that class. */
    static View page(androidx.fragment.app.FragmentActivity a, Class<?> cls) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Taps the label and starts the screen it asked for, skipping other requests (permissions). */
    <T extends Activity> T open(Activity from, String text, Class<T> cls) {
        click(from, text);
        return next(from, cls);
    }

    <T extends Activity> T next(Activity from, Class<T> cls) {
        return start(request(from, cls));
    }

    /** The request to open that screen (waiting for it), other requests skipped. */
    Intent request(Activity from, Class<?> cls) {
        Intent[] found = new Intent[1];
        waitUntil(cls.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Hands the finished screen's result back to the one that started it. */
    void answer(Activity caller, Activity called) {
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(),
                shadowOf(called).getResultIntent());
        idle();
    }

    void settle(Activity a) {
        idle();
        waitUntil("the reply", () -> !texts(a).contains("加载中..."));
    }

    void type(Activity a, int id, String text) {
        type(a.findViewById(id), text);
    }

    String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Chooses the option at index in the open picker and confirms. */
    void pick(int index) {
        View root = dialog().getWindow().getDecorView();
        ((NumberPicker) root.findViewWithTag("options1")).setValue(index);
        tap(root.findViewById(android.R.id.button1));
    }

    /** Taps a photo slot, picks the device's image in the picker and hands it back. */
    void pickPhoto(Activity host, View slot) throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "pic.png"))) {
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        }
        tap(slot);
        Activity picker = next(host, EasyPhotosActivity.class);
        find(picker.getWindow().getDecorView(), AdapterView.class).performItemClick(null, 0, 0);
        tap(picker.findViewById(android.R.id.content), texts(picker).get(2));
        answer(host, picker);
    }

}
