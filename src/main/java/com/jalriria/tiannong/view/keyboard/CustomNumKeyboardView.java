/*
 * Builds a number pad entirely in code. A weight-3 column holds four rows of three keys, and a
 * weight-1 column holds delete above a confirm key stretched over three rows. Every key is a
 * Button whose click listener is this view. onClick reads the pressed Button's text and hands it
 * to OnKeyClickListener, so the key strings serve both as labels and as the values reported.
 */
package com.jalriria.tiannong.view.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalriria.tiannong.R;

/**
 * Number pad made of Buttons: digits, ".", 关闭 in a 3 x 4 grid, with 删除 and a tall 确定 on the
 * right. A tap reports the key text; KeyboardNumUtil turns it into edits.
 */
public class CustomNumKeyboardView extends LinearLayout implements View.OnClickListener {

    /**
     * Matched in createKey for styling and reported verbatim by onClick, so changing a label
     * changes what the listener receives.
     */
    public static final String KEY_DELETE = "删除";
    public static final String KEY_CONFIRM = "确定";
    public static final String KEY_CLOSE = "关闭";

    private static final String[][] KEYS = {
            {"1", "2", "3"},
            {"4", "5", "6"},
            {"7", "8", "9"},
            {KEY_CLOSE, "0", "."}
    };

    private OnKeyClickListener mOnKeyClickListener;

    public CustomNumKeyboardView(Context context) {
        this(context, null);
    }

    public CustomNumKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.parseColor("#D1D5DB"));
        int gap = dp(3);
        // Half a gap of padding plus half a gap of margin on each key gives a full gap both
        // between keys and at the outer edge.
        setPadding(gap / 2, gap / 2, gap / 2, gap / 2);

        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        for (String[] row : KEYS) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (String key : row) {
                // Width 0 with weight 1 makes the three keys share a row equally.
                line.addView(createKey(key), keyParams(0, dp(48), 1, gap));
            }
            grid.addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        addView(grid, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3));

        LinearLayout side = new LinearLayout(context);
        side.setOrientation(VERTICAL);
        side.addView(createKey(KEY_DELETE), keyParams(LayoutParams.MATCH_PARENT, dp(48), 0, gap));
        // Three key heights plus the two gaps between them, so confirm's bottom lines up with the
        // last grid row.
        side.addView(createKey(KEY_CONFIRM), keyParams(LayoutParams.MATCH_PARENT, dp(48) * 3 + gap * 2, 0, gap));
        addView(side, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private Button createKey(String key) {
        Button button = new Button(getContext());
        button.setText(key);
        button.setAllCaps(false);
        button.setGravity(Gravity.CENTER);
        // Both minimums are cleared so the Button's default minimum height cannot push a key past
        // 48 dp.
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setPadding(0, 0, 0, 0);
        // Control keys use 16 sp, digits and the point 20 sp.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, KEY_CONFIRM.equals(key) || KEY_DELETE.equals(key) || KEY_CLOSE.equals(key) ? 16 : 20);
        if (KEY_CONFIRM.equals(key)) {
            button.setBackgroundResource(R.drawable.sp_btn_orange);
            button.setTextColor(Color.WHITE);
        } else if (KEY_DELETE.equals(key) || KEY_CLOSE.equals(key)) {
            button.setBackgroundResource(R.drawable.sp_btn_white_gray);
            button.setTextColor(getResources().getColor(R.color.ui_text_color_black));
        } else {
            button.setBackgroundResource(R.drawable.selector_btn_white);
            button.setTextColor(getResources().getColor(R.color.ui_text_color_black));
        }
        button.setOnClickListener(this);
        return button;
    }

    private LayoutParams keyParams(int width, int height, float weight, int gap) {
        LayoutParams params = new LayoutParams(width, height, weight);
        params.setMargins(gap / 2, gap / 2, gap / 2, gap / 2);
        return params;
    }

    private int dp(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 2.625 is 7.875,
        // which becomes 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }

    public void setOnKeyClickListener(OnKeyClickListener listener) {
        mOnKeyClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (mOnKeyClickListener != null) {
            // The cast holds because this listener is only set on Buttons in createKey.
            mOnKeyClickListener.onKeyClick(((Button) v).getText().toString());
        }
    }

    public interface OnKeyClickListener {
        /**
         * @param key the key text: "0".."9", ".", KEY_DELETE, KEY_CONFIRM or KEY_CLOSE
         */
        void onKeyClick(String key);
    }
}
