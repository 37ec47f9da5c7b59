/*
 * Builds a plate-number keyboard inside the activity's ll_keyboard layout and drives one EditText
 * with it. The constructor builds the fixed parts once (done bar, history list, empty key area);
 * showKeyboard fills the keys for the current text and loads every saved plate, and each key tap
 * edits the field and calls refreshKeys, which swaps the key set when the field becomes empty or
 * non-empty. This class only reads the history; writing to it goes through the dao that
 * getKeyboardDao hands out.
 */
package com.jalriria.tiannong.util.keyboard;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.InputMethodUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalriria.tiannong.R;

import java.util.List;

/**
 * 车牌号键盘. Fills the host layout's ll_keyboard panel with a 完成 bar, the plate history
 * (KeyboardAdapter over KeyboardDaoUtil) and Button keys: province abbreviations while the field is
 * empty, then digits and letters (no I or O, which plates do not use). Keys edit the field at its
 * cursor; a history row replaces the whole text and closes the panel.
 */
public class KeyboardUtil implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Labels double as key identity: onClick compares the tapped Button's text with these
     * constants.
     */
    private static final String KEY_DELETE = "删除";
    private static final String KEY_DONE = "完成";

    /**
     * Four rows of eight; the last row has seven provinces plus 删除.
     */
    private static final String[][] PROVINCE_KEYS = {
            {"京", "津", "沪", "渝", "冀", "豫", "云", "辽"},
            {"黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣"},
            {"鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽"},
            {"贵", "粤", "青", "藏", "川", "宁", "琼", KEY_DELETE}
    };

    /**
     * Rows of 10, 8, 9 and 8 keys; every row gets the first row's 10 as weight sum, so keys keep
     * the top row's width and shorter rows are centred.
     */
    private static final String[][] LETTER_KEYS = {
            {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
            {"Q", "W", "E", "R", "T", "Y", "U", "P"},
            {"A", "S", "D", "F", "G", "H", "J", "K", "L"},
            {"Z", "X", "C", "V", "B", "N", "M", KEY_DELETE}
    };

    private Activity mActivity;
    private EditText mEditText;
    private LinearLayout mLlKeyboard;
    private LinearLayout mLlKeys;
    private RecyclerView mRecycler;
    private KeyboardAdapter mAdapter;
    private KeyboardDaoUtil mKeyboardDao;
    /**
     * The key set now in mLlKeys; null before the first build.
     */
    private String[][] mKeys;

    public KeyboardUtil(Activity activity, EditText editText) {
        mActivity = activity;
        mEditText = editText;
        mKeyboardDao = new KeyboardDaoUtil(activity);

        mLlKeyboard = activity.findViewById(R.id.ll_keyboard);
        // Clears the layout first, so building a second KeyboardUtil on the same activity does not
        // stack two panels.
        mLlKeyboard.removeAllViews();
        // Taps between keys stay in the panel instead of reaching the screen behind it.
        mLlKeyboard.setClickable(true);

        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.END);
        bar.setBackgroundColor(Color.WHITE);
        Button done = createKey(KEY_DONE);
        done.setTextColor(mActivity.getResources().getColor(R.color.def_orange));
        done.setBackgroundColor(Color.WHITE);
        bar.addView(done, new LinearLayout.LayoutParams(dp(72), dp(40)));
        mLlKeyboard.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mRecycler = new RecyclerView(activity);
        mRecycler.setLayoutManager(new LinearLayoutManager(activity));
        mAdapter = new KeyboardAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(mAdapter);
        mLlKeyboard.addView(mRecycler, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mLlKeys = new LinearLayout(activity);
        mLlKeys.setOrientation(LinearLayout.VERTICAL);
        mLlKeys.setBackgroundColor(Color.parseColor("#D1D5DB"));
        mLlKeys.setPadding(dp(2), dp(4), dp(2), dp(4));
        mLlKeyboard.addView(mLlKeys, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Keeps the system keyboard off the field, so only this panel edits it.
     */
    public void hideSoftInputMethod() {
        mEditText.setShowSoftInputOnFocus(false);
        InputMethodUtil.hideSoftInputMethod(mEditText);
    }

    public void showKeyboard() {
        // Refreshes first, so the keys match text that was set on the field while the panel was
        // hidden.
        refreshKeys();
        List<String> history = mKeyboardDao.queryData("");
        mAdapter.setNewData(history);
        // With no saved plates the list is gone rather than an empty strip.
        mRecycler.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
        mLlKeyboard.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        mLlKeyboard.setVisibility(View.GONE);
    }

    public boolean isShow() {
        return mLlKeyboard.getVisibility() == View.VISIBLE;
    }

    public KeyboardDaoUtil getKeyboardDao() {
        return mKeyboardDao;
    }

    /**
     * Provinces while the field is empty, digits and letters after that.
     */
    private void refreshKeys() {
        String[][] keys = mEditText.length() == 0 ? PROVINCE_KEYS : LETTER_KEYS;
        // An identity check on the static arrays: rows are rebuilt only when the set changes, such
        // as after the first character is typed or the last one deleted.
        if (keys == mKeys) {
            return;
        }
        mKeys = keys;
        mLlKeys.removeAllViews();
        for (String[] row : keys) {
            LinearLayout line = new LinearLayout(mActivity);
            line.setGravity(Gravity.CENTER_HORIZONTAL);
            // The first row's length, 8 for provinces and 10 for letters; a 9-key row then fills
            // 9/10 of the width.
            line.setWeightSum(keys[0].length);
            for (String key : row) {
                // Zero width with weight 1 lets the weight sum set each key's width.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(44), 1);
                params.setMargins(dp(2), dp(3), dp(2), dp(3));
                line.addView(createKey(key), params);
            }
            mLlKeys.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private Button createKey(String key) {
        Button button = new Button(mActivity);
        button.setText(key);
        button.setAllCaps(false);
        button.setGravity(Gravity.CENTER);
        button.setMinHeight(0);
        button.setMinimumHeight(0);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setPadding(0, 0, 0, 0);
        // Labels longer than one character, such as 删除 and 完成, get 13sp instead of 16sp.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, key.length() > 1 ? 13 : 16);
        button.setTextColor(mActivity.getResources().getColor(R.color.ui_text_color_black));
        // 删除 gets its own background to stand apart from the character keys.
        button.setBackgroundResource(KEY_DELETE.equals(key) ? R.drawable.sp_btn_white_gray : R.drawable.selector_btn_white);
        button.setOnClickListener(this);
        return button;
    }

    private int dp(float dp) {
        // Adding 0.5 before the cast rounds instead of truncating: at density 2.75, 2 dp is 5.5,
        // which becomes 6 px, and 44 dp is exactly 121 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mActivity.getResources().getDisplayMetrics()) + 0.5f);
    }

    @Override
    public void onClick(View v) {
        // Every key, 完成 included, is a Button from createKey, so its text says which key it is.
        String key = ((Button) v).getText().toString();
        if (KEY_DONE.equals(key)) {
            hideKeyboard();
            return;
        }
        Editable editable = mEditText.getText();
        // Without a cursor the edit goes to the end.
        int start = Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
        int end = Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd());
        // getSelectionStart is -1 when the field has no cursor; both ends then move to the text
        // length.
        if (start < 0) {
            start = end = editable.length();
        }
        if (KEY_DELETE.equals(key)) {
            // A selected range is deleted as a whole; otherwise the character before the cursor
            // goes, and at position 0 nothing happens.
            if (start != end) {
                editable.delete(start, end);
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            // Replaces any selection with the key, or inserts it at the cursor when start equals
            // end.
            editable.replace(start, end, key);
        }
        // Typing into an empty field switches the provinces to letters; deleting the last
        // character switches back.
        refreshKeys();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        String number = mAdapter.getItem(position);
        mEditText.setText(number);
        // The cursor goes to the end so further keys follow the chosen plate; the key set itself
        // is rebuilt on the next showKeyboard.
        mEditText.setSelection(mEditText.length());
        hideKeyboard();
    }
}
