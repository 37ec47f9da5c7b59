/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.listener.OnOptionsSelectListener).
 * A small stand-in written for this project.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /**
     * Called on confirm with the chosen index of each level (0 for levels not used) and the view
     * given to show(View), or null.
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
