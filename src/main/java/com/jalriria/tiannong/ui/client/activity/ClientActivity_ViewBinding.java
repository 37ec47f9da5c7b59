/*
 * Binds ClientActivity's annotated views and click handlers on construction and clears them in
 * unbind. The constructor looks up each required view in the source view and casts it where a
 * field type demands. It attaches debouncing click listeners that call queryClick, addClick and
 * backClick on the target. The three clicked views are kept in fields so unbind can detach their
 * listeners, and unbind may run only once.
 */
package com.jalriria.tiannong.ui.client.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.view.SearchView;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.view.letter.LetterSideBarView;

public class ClientActivity_ViewBinding implements Unbinder {
    private ClientActivity target;

    /**
     * These three fields are kept only so unbind can remove their click listeners.
     */
    private View view7f090293;
    private View view7f090165;
    private View view7f090169;

    public ClientActivity_ViewBinding(ClientActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ClientActivity_ViewBinding(final ClientActivity target, View source) {
        this.target = target;

        View view;
        target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
        // The query view is both a bound field and a click source, so one lookup serves both, and
        // its description names both for any failure message.
        view = Utils.findRequiredView(source, R.id.query, "field 'mQuery' and method 'queryClick'");
        target.mQuery = Utils.castView(view, R.id.query, "field 'mQuery'", SearchView.class);
        view7f090293 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to the activity
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.queryClick();
            }
        });
        target.mLetView = Utils.findRequiredViewAsType(source, R.id.let_view, "field 'mLetView'", LetterSideBarView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_add, "method 'addClick'");
        view7f090165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.addClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'backClick'");
        view7f090169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
        ClientActivity target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mView = null;
        target.mQuery = null;
        target.mLetView = null;
        target.mRecycler = null;

        // Detaching the listeners drops the anonymous listeners' references back to the activity.
        view7f090293.setOnClickListener(null);
        view7f090293 = null;
        view7f090165.setOnClickListener(null);
        view7f090165 = null;
        view7f090169.setOnClickListener(null);
        view7f090169 = null;
    }
}
