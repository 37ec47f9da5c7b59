/*
 * Subclass of SwitchCompat that adds nothing; both constructors pass straight to the superclass,
 * so it behaves as a standard switch.
 */
package com.jalriria.tiannong.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 开关按钮
 * A plain switch; setChecked/isChecked come from CompoundButton.
 */
public class SwitchButton extends SwitchCompat {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
