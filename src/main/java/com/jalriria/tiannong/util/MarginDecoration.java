/*
 * Gives each grid item that spans one column a 10 dp gap on its left, top and right, with no
 * bottom gap. Items spanning more than one column get no offset.
 */
package com.jalriria.tiannong.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.ViewUtil;

/**
 * 设置rv间距
 */

public class MarginDecoration extends RecyclerView.ItemDecoration {
    private int margin = ViewUtil.dp2px(10);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The cast assumes a GridLayoutManager, so using this decoration with another layout
        // manager throws ClassCastException.
        GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (layoutParams.getSpanSize() == 1) {
            outRect.set(margin, margin, margin, 0);
        }
    }
}
