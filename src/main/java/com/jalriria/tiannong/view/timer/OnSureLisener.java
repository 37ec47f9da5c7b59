package com.jalriria.tiannong.view.timer;

import android.view.View;

import java.util.Date;

/**
 * 时间选择确定回调
 */
public interface OnSureLisener {
    /**
     * @param date    the picked day, at 00:00
     * @param tagView the view given to DatePickDialog.setTagView, null if none was set
     */
    void onSure(Date date, View tagView);
}
