/*
 * Wraps its content children in a FrameLayout and lays one lazily inflated overlay over them that
 * shows a loading indicator, an empty message or an error message. Every show method and both
 * setViewState overloads write one state field, and when it changes setView builds the overlay on
 * first use and switches its loading view and text. The overlay consumes touches so content below
 * can't be tapped. Tapping its text in the empty or error state hides the text and calls a
 * listener so the caller can reload. Attributes read at construction set the empty text and image,
 * and can make the view start in the loading state.
 */
package com.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.view.NestedScrollingChild;

import com.base.R;
import com.base.util.ViewUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 多状态View
 *
 */
public class MultiStateView extends FrameLayout implements NestedScrollingChild {

    /**
     * 状态View
     */
    @IntDef(flag = true,
            value = {VIEW_STATE_CONTENT, VIEW_STATE_ERROR, VIEW_STATE_EMPTY, VIEW_STATE_LOADING})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewState {
    }

    /**
     * The four states are plain sequential ints, and setView's switch has a branch for each;
     * content, the default, means the overlay is hidden.
     */
    public static final int VIEW_STATE_CONTENT = 0;
    public static final int VIEW_STATE_ERROR = 1;
    public static final int VIEW_STATE_EMPTY = 2;
    public static final int VIEW_STATE_LOADING = 3;

    @ViewState
    private int mViewState = VIEW_STATE_CONTENT;

    /**
     * Older reload callback, used only when no OnClickStateViewListener is set.
     */
    private onMultiStateViewListener onMultiStateViewListener;
    private OnClickStateViewListener mOnStateViewListener;

    //空缺图片
    private Drawable mEmptyDraw;
    private String mEmptyText;
    private View mLoadView;
    private TextView mErrorText;
    private View mEmptyView;
    /**
     * When true, setView puts the empty image above the text in the empty state and removes it in
     * other states; when false it never touches the text's compound drawables.
     */
    private boolean mShowEmptyImage;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    /**
     * A missing or empty msvEmptyText falls back to the built-in string, and the image defaults to
     * a bundled icon; with msvShowLoading true the overlay is built here, before any inflated
     * children exist.
     */
    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateView);
        mShowEmptyImage = a.getBoolean(R.styleable.MultiStateView_msvShowEmptyImage, true);
        boolean showLoading = a.getBoolean(R.styleable.MultiStateView_msvShowLoading, false);
        mEmptyText = a.getString(R.styleable.MultiStateView_msvEmptyText);
        if (TextUtils.isEmpty(mEmptyText)) {
            mEmptyText = getResources().getString(R.string.ui_no_data_found);
        }
        int emptyImageId = a.getResourceId(R.styleable.MultiStateView_msvEmptyImage, R.mipmap.ui_ic_no_data);
        mEmptyDraw = ViewUtil.getDrawable(emptyImageId);

        // setView reads mEmptyText, mEmptyDraw and mShowEmptyImage, so it must run after they are
        // loaded.
        if (showLoading) {
            mViewState = VIEW_STATE_LOADING;
            // Setup a View for current ViewState
            setView();
        }
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout's children are added after init, so an overlay built there goes back on top.
        if (mEmptyView != null) {
            bringChildToFront(mEmptyView);
        }
    }

    @ViewState
    public int getViewState() {
        return mViewState;
    }

    /**
     * Repeating the current state does not rebuild anything; for a non-content state it only makes
     * the text visible again, undoing the hide done by a tap. Example: error shown, user taps
     * (text gone), reload fails, showErrorView makes the message reappear.
     */
    public void setViewState(@ViewState int state) {
        if (state == mViewState) {
            if (state != VIEW_STATE_CONTENT) {
                setVisibility(mErrorText, View.VISIBLE);
            }
        } else {
            mViewState = state;
            // Setup a View for current ViewState
            setView();
        }
    }

    public void showEmptyView() {
        setViewState(VIEW_STATE_EMPTY);
    }

    public void showErrorView() {
        setViewState(VIEW_STATE_ERROR);
    }

    public void showContentView() {
        setViewState(VIEW_STATE_CONTENT);
    }

    public void showLoading() {
        setViewState(VIEW_STATE_LOADING);
    }

    /**
     * Works like setViewState(int), then overrides the default text setView just set;
     * errorTextStyle is a Typeface style constant applied with a null family.
     */
    public void setViewState(@ViewState int state, String errorText, int errorTextStyle) {
        if (state == mViewState) {
            if (state != VIEW_STATE_CONTENT) {
                setVisibility(mErrorText, View.VISIBLE);
            }
        } else {
            mViewState = state;
            // Setup a View for current ViewState
            setView();
        }
        // In the content state the text is left alone, since mErrorText is only created once a
        // non-content state has been shown.
        if (state != VIEW_STATE_CONTENT) {
            mErrorText.setText(errorText);
            mErrorText.setTypeface(null, errorTextStyle);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setView() {
        // Add empty view if needed
        if (null == mEmptyView) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.ui_empty_view, this, false);
            // Consuming every touch keeps taps from reaching the content under the overlay while
            // it is visible.
            mEmptyView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            mLoadView = mEmptyView.findViewById(R.id.loadView);
            mErrorText = mEmptyView.findViewById(R.id.error_text);
            mErrorText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only empty and error react to taps. Hiding the text gives feedback at once,
                    // and the newer listener takes precedence, so only one callback fires.
                    if (mViewState == VIEW_STATE_EMPTY || mViewState == VIEW_STATE_ERROR) {
                        mErrorText.setVisibility(GONE);
                        if (mOnStateViewListener != null) {
                            mOnStateViewListener.onClick(mViewState);
                        } else if (onMultiStateViewListener != null) {
                            onMultiStateViewListener.reLoad();
                        }

                    }
                }
            });

            addView(mEmptyView, mEmptyView.getLayoutParams());
        }
        boolean contentSet = mViewState == VIEW_STATE_CONTENT;
        setVisibility(mEmptyView, contentSet ? View.GONE : View.VISIBLE);
        // setCompoundDrawables, not the intrinsic-bounds variant, is used, so the image draws with
        // whatever bounds it already carries.
        if (mShowEmptyImage) {
            boolean empty = mViewState == VIEW_STATE_EMPTY;
            mErrorText.setCompoundDrawables(null, empty ? mEmptyDraw : null, null, null);
        }

        switch (mViewState) {
            case VIEW_STATE_EMPTY:
                mLoadView.setVisibility(View.GONE);
                mErrorText.setVisibility(VISIBLE);
                mErrorText.setText(mEmptyText);
                break;
            case VIEW_STATE_ERROR:
                mLoadView.setVisibility(View.GONE);
                mErrorText.setVisibility(VISIBLE);
                mErrorText.setText(R.string.ui_load_error);
                break;
            // Loading shows both the progress view and a loading label.
            case VIEW_STATE_LOADING:
                mLoadView.setVisibility(View.VISIBLE);
                mErrorText.setVisibility(VISIBLE);
                mErrorText.setText(R.string.loading);
                break;
            // Content hides the whole overlay together with its children.
            case VIEW_STATE_CONTENT:
                setVisibility(mEmptyView, View.GONE);
                setVisibility(mErrorText, View.GONE);
                setVisibility(mLoadView, View.GONE);
                setVisibility(mErrorText, View.GONE);
                break;
        }
    }

    /**
     * Avoids redundant setVisibility calls; the view must not be null.
     */
    private void setVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    @Deprecated
    public void setOnMultiStateViewListener(onMultiStateViewListener listener) {
        onMultiStateViewListener = listener;
    }

    public void setOnClickStateViewListener(OnClickStateViewListener listener) {
        mOnStateViewListener = listener;
    }

    public interface OnClickStateViewListener {

        void onClick(@MultiStateView.ViewState int viewState);
    }

    public interface onMultiStateViewListener {
        void reLoad();
    }
}
