/*
 * An EditText used as a search box that shows a clear icon on the right once it holds text. It
 * reports a search from the keyboard's search action, from every text change in instant mode, and
 * after the clear icon is tapped. The view-based and string-based search listeners are independent
 * and fire together, while a clear listener replaces both for the clear tap. It can also center
 * its left icon and hint horizontally.
 */
package com.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.base.R;
import com.base.util.InputMethodUtil;
import com.base.util.ViewUtil;

/**
 * 搜索框
 *
 */
public class SearchView extends EditText {

    private Drawable mClearDrawable;
    private boolean pressSearch = false;
    private OnSearchClickListener listener;
    private OnSearchValueListener mSearchValueListener;
    private SearchClearClickListener mClearClickListener;
    private SearchListener mSearchListener;
    //是否是即时搜索（没有确认按钮）
    private boolean mIsInstantSearch;
    /**
     * When false, updateIconClear returns at once, so the right drawable stays as it was last set.
     */
    private boolean isIconClear = true;
    /**
     * Selects normal drawing or centered drawing in onDraw; only setSearchCenter changes it, and
     * nothing sets it back.
     */
    private boolean mIsLeft = true;

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.listener = listener;
    }

    public void setSearchCenter() {
        mIsLeft = false;
        invalidate();
    }

    public void setOnSearchValueListener(OnSearchValueListener searchListener) {
        this.mSearchValueListener = searchListener;
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default attribute keeps the standard EditText styling, the
        // same default EditText itself uses.
        this(context, attrs, android.R.attr.editTextStyle);

    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnEditorActionListener(new OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH is handled, so the field needs search imeOptions;
                // returning false lets the default handling of the action continue.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        InputMethodUtil.hideSoftInputMethod(v);
                        if (listener != null) {
                            listener.onSearchClick(v);
                        }
                        if (mSearchValueListener != null) {
                            mSearchValueListener.onSearchClick(getText().toString());
                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });
        // 设置清除内容的图标
        this.updateIconClear();
        // 设置处理改变文本的函数
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the setText("") from a clear tap, so clearing also
                // reaches these callbacks.
                updateIconClear();
                if (mIsInstantSearch && listener != null) {
                    listener.onSearchClick(SearchView.this);
                }
                if (mIsInstantSearch && mSearchValueListener != null) {
                    mSearchValueListener.onSearchClick(getText().toString());
                }
                if (mSearchListener != null) {
                    mSearchListener.afterTextChanged(s);
                }
            }
        });
        mClearDrawable = ViewUtil.getDrawable(R.mipmap.ui_ic_clear);
    }

    /***
     * 是否是边输入边搜索(是：没有搜索按钮，search搜索按钮)
     */
    public void setInstantSearch(boolean isInstantSearch) {
        mIsInstantSearch = isInstantSearch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIsLeft) {
            super.onDraw(canvas);
        } else {
            translate(getCompoundDrawables()[0], canvas);
            super.onDraw(canvas);
        }
    }

    private void translate(Drawable drawable, Canvas canvas) {
        if (drawable != null) {
            // Centers icon plus hint, measured from the hint rather than the typed text. Example:
            // width 400, paddings 20 and 20, hint 100, icon 24, drawable padding 8 gives body 132
            // and a shift of (400 - 132 - 40) / 2 = 114.
            float textWidth = getPaint().measureText(getHint().toString());
            int drawablePadding = getCompoundDrawablePadding();
            float drawableWidth = drawable.getIntrinsicWidth();
            float bodyWidth = textWidth + drawableWidth + drawablePadding;
            // onDraw passes the left drawable, so this first branch is the one it uses.
            if (drawable == getCompoundDrawables()[0]) {
                canvas.translate((getWidth() - bodyWidth - getPaddingLeft() - getPaddingRight()) / 2, 0);
            } else {
                setPadding(getPaddingLeft(), getPaddingTop(), (int) ((getWidth() - bodyWidth - getPaddingLeft())), getPaddingBottom());
                canvas.translate((getWidth() - bodyWidth - getPaddingLeft()) / 2, 0);
            }
        }
    }

    /**
     * 更新清除图标的显示
     */
    public void updateIconClear() {
        if (!isIconClear) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; the other three drawables are kept as they were.
        if (length() > 0) {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], mClearDrawable, drawables[3]);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], null, drawables[3]);
        }
    }

    public void setIsIconClear(boolean isIconClear) {
        this.isIconClear = isIconClear;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;

            // A release or cancel whose x lies in the right compound padding (clear icon plus its
            // padding) counts as a clear tap. The event still goes to super so focus and cursor
            // handling continue. Without a clear listener, the search listeners receive the now
            // empty text.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int x = (int) event.getX();
                if (x >= getWidth() - getCompoundPaddingRight() && x < getWidth()) {
                    this.setText("");
                    InputMethodUtil.hideSoftInputMethod(this);
                    if (mClearClickListener != null) {
                        mClearClickListener.clearClick();
                    } else {
                        if (listener != null) {
                            listener.onSearchClick(this);
                        }
                        if (mSearchValueListener != null) {
                            mSearchValueListener.onSearchClick(getText().toString());
                        }
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setSearchClearClickListener(SearchClearClickListener listener) {
        mClearClickListener = listener;
    }

    public void setSearchListener(SearchListener searchListener) {
        mSearchListener = searchListener;
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    public interface SearchClearClickListener {
        void clearClick();
    }

    public interface OnSearchValueListener {
        void onSearchClick(String content);
    }

    public interface SearchListener {
        void afterTextChanged(Editable s);
    }

}
