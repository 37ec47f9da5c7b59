package com.jalriria.tiannong.goods;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.AppTest;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

/** Helpers of the goods and cart tests: rows of lists found by what they show. */
abstract class GoodsBase extends AppTest {

    /** The shown text view below root whose text contains part. */
    static TextView containing(View root, String part) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = containing(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with that id below root (hidden fragments skipped). */
    @SuppressWarnings("unchecked")
    static <T extends View> T shown(View root, int id) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root.getId() == id) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shown(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /** The list row (item view) that shows that text, or else a text containing part. */
    static View row(View root, String part) {
        View v = withText(root, part);
        if (v == null) {
            v = containing(root, part);
        }
        assertNotNull("no row shows \"" + part + "\" in " + texts(root), v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the view that shows text, or the nearest of its parents that takes clicks. */
    void tapOn(View root, String text) {
        View v = withText(root, text);
        assertNotNull("nothing shows \"" + text + "\" in " + texts(root), v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    void tapRow(View root, String part) {
        tap(row(root, part));
    }

    /** Taps the view with that id in the row that shows part. */
    void tapIn(View root, String part, int id) {
        tap(row(root, part).findViewById(id));
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(View recycler) {
        RecyclerView.Adapter<?> adapter = recycler instanceof SwipeRecyclerView
                ? ((SwipeRecyclerView) recycler).getOriginAdapter() : ((RecyclerView) recycler).getAdapter();
        return ((BaseQuickAdapter<T, ?>) adapter).getData();
    }
}
