package com.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.BaseApp;
import com.base.R;
import com.base.adapter.BaseLoadAdapter;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

/**
 * View helpers on the application context.
 */
public class ViewUtil {

    /**
     * A drawable with its bounds set to its intrinsic size, ready for
     * TextView.setCompoundDrawables.
     */
    public static Drawable getDrawable(int res) {
        Drawable drawable = ContextCompat.getDrawable(BaseApp.sContext, res);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public static Resources getResources() {
        return BaseApp.sContext.getResources();
    }

    /**
     * Marks a failed load on the adapter and gives the page to keep: a failed page N (N > 1) goes
     * back to N - 1, so the next load-more asks for N again; page 1 stays 1.
     */
    public static int loadError(BaseLoadAdapter adapter, int page) {
        if (adapter != null && page > 1) {
            adapter.loadMoreFail();
        }
        return page > 1 ? page - 1 : 1;
    }

    public static int dp2px(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * Puts the drawable at the right of the text; -1 removes it. The other sides are cleared.
     */
    public static void setDrawRight(TextView textView, int res) {
        textView.setCompoundDrawables(null, null, res == -1 ? null : getDrawable(res), null);
    }

    /**
     * Puts the drawable above the text; -1 removes it. The other sides are cleared.
     */
    public static void setDrawTop(TextView textView, int res) {
        textView.setCompoundDrawables(null, res == -1 ? null : getDrawable(res), null, null);
    }

    /**
     * Puts the drawable at the left of the text; -1 removes it. The other sides are cleared.
     */
    public static void setDrawLeft(TextView textView, int res) {
        textView.setCompoundDrawables(res == -1 ? null : getDrawable(res), null, null, null);
    }

    /**
     * One right-side "删除" item per row: orange, 70 dp wide, full row height.
     */
    public static SwipeMenuCreator getSwipeMenuCreator(final Context context) {
        return new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.def_orange))
                        .setText("删除")
                        .setTextColor(Color.WHITE)
                        .setTextSize(14)
                        .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                        .setWidth(dp2px(70));
                rightMenu.addMenuItem(deleteItem);
            }
        };
    }

    /**
     * Inflates an empty-state layout sized against the list it will stand in for.
     */
    public static View getEmptyView(Context context, int layoutRes, RecyclerView recyclerView) {
        return LayoutInflater.from(context).inflate(layoutRes, recyclerView, false);
    }
}
