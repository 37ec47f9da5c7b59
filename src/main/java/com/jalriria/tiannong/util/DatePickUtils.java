/*
 * Wraps a single DatePickDialog set up for year-month-day picking with a 30-year limit and a
 * yyyy-MM-dd message format. The chosen date goes to the caller's OnSureLisener.
 */
package com.jalriria.tiannong.util;

import android.content.Context;
import android.view.View;

import com.jalriria.tiannong.view.timer.DatePickDialog;
import com.jalriria.tiannong.view.timer.OnSureLisener;
import com.jalriria.tiannong.view.timer.bean.DateType;

public class DatePickUtils {

    private DatePickDialog mPickDialog;
    public DatePickUtils(Context context, OnSureLisener listener) {
        if (mPickDialog == null) {
            mPickDialog = new DatePickDialog(context);
            mPickDialog.setYearLimt(30);
            mPickDialog.setTitle("选择时间");
            mPickDialog.setType(DateType.TYPE_YMD);
            mPickDialog.setMessageFormat("yyyy-MM-dd");
            mPickDialog.setOnSureLisener(listener);
        }
    }

    public void show() {
        show(null);
    }

    /**
     * The tag view is set only when one is given, so show() with no view keeps whatever tag view
     * was set last.
     */
    public void show(View view) {
        if (mPickDialog != null) {
            if (view != null) {
                mPickDialog.setTagView(view);
            }
            mPickDialog.show();
        }
    }

}
