package com.jalriria.tiannong.view;

import android.view.View;

/**
 * 滚动新闻点击回调
 */
public interface MarqueeTextViewClickListener {
    /**
     * @param v        the line's TextView
     * @param position index of the tapped line in the list given to setTextArraysAndClickListener
     */
    void onClick(View v, int position);
}
