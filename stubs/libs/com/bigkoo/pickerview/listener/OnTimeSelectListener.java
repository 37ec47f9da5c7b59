/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.OnTimeSelectListener).
 * A small stand-in written for this project.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * Called on confirm with the chosen date and the view given to show(View), or null.
     */
    void onTimeSelect(Date date, View v);
}
