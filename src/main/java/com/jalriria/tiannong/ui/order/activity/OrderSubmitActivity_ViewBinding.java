/*
 * Connects OrderSubmitActivity's recycler, both price texts and the submit button through
 * ButterKnife, and routes submit taps to submitClick. Only the submit view is kept here, so that
 * unbind can detach its listener after it nulls the four fields. A second unbind throws.
 */
package com.jalriria.tiannong.ui.order.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalriria.tiannong.R;

public class OrderSubmitActivity_ViewBinding implements Unbinder {
    private OrderSubmitActivity target;
    private View submitView;

    public OrderSubmitActivity_ViewBinding(OrderSubmitActivity target) {
        // Uses the window's decor view as the search root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public OrderSubmitActivity_ViewBinding(final OrderSubmitActivity target, View source) {
        this.target = target;

        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'submitClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        submitView = view;
        // Repeated quick taps are debounced before submitClick runs, which limits duplicate order
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitClick();
            }
        });
    }

    @Override
    public void unbind() {
        OrderSubmitActivity target = this.target;
        // The cleared target marks the binding as released, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;
        target.mTvPrice = null;
        target.mTvAllPrice = null;
        target.mTvSubmit = null;

        // Removing the listener releases the reference from the button back to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
