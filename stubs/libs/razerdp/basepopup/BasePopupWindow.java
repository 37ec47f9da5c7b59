/*
 * Stand-in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow).
 * A small stand-in written for this project: only the members the app calls.
 */
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup built from onCreateContentView() (called by this constructor, so subclasses can look
 * up their views right after super(context)). It shows in a full-screen PopupWindow over the
 * activity: a dim background and the content view, placed by the popup gravity on the screen
 * (default center), or next to an anchor view (default: below it, left edges aligned; TOP puts
 * it above, LEFT/RIGHT beside it, kept on screen). Taps outside the content and the back key
 * dismiss it unless turned off. The show animation plays on the content when shown; dismiss
 * plays the dismiss animation and removes the window when it ends. The window's view
 * (PopupWindow.getContentView()) holds the content view, so it can be searched by id.
 */
public abstract class BasePopupWindow {

    private static final int DEFAULT_BACKGROUND_COLOR = 0x8f000000;

    private final Context mContext;
    private final View mContentView;
    private final View mBackgroundView;
    private final PopupDecorView mDecorView;
    private final PopupWindow mPopupWindow;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mPopupGravity = Gravity.NO_GRAVITY;
    private boolean mOutSideDismiss = true;
    private boolean mBackPressEnable = true;
    private boolean mAlignBackground = false;
    private Drawable mBackground = new ColorDrawable(DEFAULT_BACKGROUND_COLOR);
    private View mAnchorView;
    private boolean mAnimationCreated;
    private Animation mShowAnimation;
    private Animation mDismissAnimation;
    private boolean mShowing;
    private boolean mInnerDismiss;

    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissWindow();
        }
    };

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        mBackgroundView = new View(context);
        mDecorView = new PopupDecorView(context);
        mDecorView.addView(mBackgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mDecorView.addView(mContentView);
        mPopupWindow = new PopupWindow(mDecorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
            @Override
            public void dismiss() {
                if (mInnerDismiss) {
                    super.dismiss();
                } else if (mBackPressEnable) {
                    // The window closes itself on the back key; route it through the popup.
                    BasePopupWindow.this.dismiss();
                }
            }
        };
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    /**
     * Inflates the layout with a FrameLayout as the would-be parent, so its root keeps its
     * layout_width, layout_height and margins.
     */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView.findViewById(id);
    }

    public View getContentView() {
        return mContentView;
    }

    public BasePopupWindow setPopupGravity(int popupGravity) {
        mPopupGravity = popupGravity;
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        mOutSideDismiss = outSideDismiss;
        return this;
    }

    /**
     * false keeps touches outside the content inside the popup (the screen below gets none).
     * The popup window covers the screen, so this stand-in is always that way.
     */
    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        mBackPressEnable = backPressEnable;
        return this;
    }

    /**
     * The drawable behind the content; null shows no dim.
     */
    public BasePopupWindow setBackground(Drawable background) {
        mBackground = background;
        mBackgroundView.setBackground(background);
        return this;
    }

    /**
     * true: with an anchor, the background starts below the anchor, so the anchor stays undimmed.
     */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        mAlignBackground = alignBackground;
        return this;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void showPopupWindow() {
        tryToShowPopup(null);
    }

    public void showPopupWindow(View anchorView) {
        tryToShowPopup(anchorView);
    }

    private void tryToShowPopup(final View anchorView) {
        View parent = anchorView != null ? anchorView : findActivity(mContext).getWindow().getDecorView();
        if (parent.getWindowToken() == null) {
            // The window is not attached yet (e.g. shown from onCreate): show once it is.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    tryToShowPopup(anchorView);
                }
            });
            return;
        }
        if (!mAnimationCreated) {
            mAnimationCreated = true;
            mShowAnimation = onCreateShowAnimation();
            mDismissAnimation = onCreateDismissAnimation();
            if (mDismissAnimation != null) {
                mDismissAnimation.setFillAfter(true);
            }
        }
        mHandler.removeCallbacks(mDismissRunnable);
        mAnchorView = anchorView;
        mBackgroundView.setBackground(mBackground);
        if (mPopupWindow.isShowing()) {
            mDecorView.requestLayout();
        } else {
            mPopupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
        }
        mShowing = true;
        mContentView.clearAnimation();
        if (mShowAnimation != null) {
            mContentView.startAnimation(mShowAnimation);
        }
    }

    /**
     * isShowing() turns false at once; the window goes when the dismiss animation has run.
     */
    public void dismiss() {
        if (!mShowing) {
            return;
        }
        mShowing = false;
        mContentView.clearAnimation();
        if (mDismissAnimation != null && mDismissAnimation.getDuration() > 0) {
            mContentView.startAnimation(mDismissAnimation);
            mHandler.postDelayed(mDismissRunnable, mDismissAnimation.getDuration());
        } else {
            dismissWindow();
        }
    }

    private void dismissWindow() {
        mContentView.clearAnimation();
        mInnerDismiss = true;
        mPopupWindow.dismiss();
        mInnerDismiss = false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Full-screen root: the background view and the content view, placed by gravity or anchor.
     */
    private class PopupDecorView extends FrameLayout {

        private final Rect mAnchorRect = new Rect();
        private final int[] mLocation = new int[2];
        private boolean mHasAnchor;

        PopupDecorView(Context context) {
            super(context);
        }

        private void updateAnchorRect() {
            mHasAnchor = mAnchorView != null && mAnchorView.isAttachedToWindow();
            if (!mHasAnchor) {
                return;
            }
            getLocationOnScreen(mLocation);
            int x = mLocation[0];
            int y = mLocation[1];
            mAnchorView.getLocationOnScreen(mLocation);
            mAnchorRect.set(mLocation[0] - x, mLocation[1] - y,
                    mLocation[0] - x + mAnchorView.getWidth(), mLocation[1] - y + mAnchorView.getHeight());
        }

        private int verticalGravity() {
            return mPopupGravity & Gravity.VERTICAL_GRAVITY_MASK;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            updateAnchorRect();
            int backgroundTop = mHasAnchor && mAlignBackground ? mAnchorRect.bottom : 0;
            mBackgroundView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - backgroundTop), MeasureSpec.EXACTLY));
            // Next to an anchor, the content gets the room on its side of the anchor.
            int available = height;
            if (mHasAnchor) {
                int vertical = verticalGravity();
                if (vertical == Gravity.TOP) {
                    available = mAnchorRect.top;
                } else if (vertical != Gravity.CENTER_VERTICAL) {
                    available = height - mAnchorRect.bottom;
                }
            }
            measureChildWithMargins(mContentView, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0,
                    MeasureSpec.makeMeasureSpec(Math.max(0, available), MeasureSpec.EXACTLY), 0);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            int height = bottom - top;
            int backgroundTop = mHasAnchor && mAlignBackground ? mAnchorRect.bottom : 0;
            mBackgroundView.layout(0, backgroundTop, width, height);

            LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
            int w = mContentView.getMeasuredWidth();
            int h = mContentView.getMeasuredHeight();
            int x;
            int y;
            if (mHasAnchor) {
                int horizontal = Gravity.getAbsoluteGravity(mPopupGravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
                if (horizontal == Gravity.LEFT) {
                    x = mAnchorRect.left - w;
                } else if (horizontal == Gravity.RIGHT) {
                    x = mAnchorRect.right;
                } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
                    x = mAnchorRect.centerX() - w / 2;
                } else {
                    x = mAnchorRect.left;
                }
                int vertical = verticalGravity();
                if (vertical == Gravity.TOP) {
                    y = mAnchorRect.top - h;
                } else if (vertical == Gravity.CENTER_VERTICAL) {
                    y = mAnchorRect.centerY() - h / 2;
                } else {
                    y = mAnchorRect.bottom;
                }
                x = Math.max(lp.leftMargin, Math.min(x, width - lp.rightMargin - w));
                y = Math.max(lp.topMargin, Math.min(y, height - lp.bottomMargin - h));
            } else {
                int gravity = mPopupGravity == Gravity.NO_GRAVITY ? Gravity.CENTER : mPopupGravity;
                Rect container = new Rect(lp.leftMargin, lp.topMargin, width - lp.rightMargin, height - lp.bottomMargin);
                Rect out = new Rect();
                Gravity.apply(gravity, w, h, container, out, getLayoutDirection());
                x = out.left;
                y = out.top;
            }
            mContentView.layout(x, y, x + w, y + h);
        }

        @Override
        protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
            if (child != mContentView || !mHasAnchor || verticalGravity() == Gravity.CENTER_VERTICAL) {
                return super.drawChild(canvas, child, drawingTime);
            }
            // A slide from or to the anchor is not drawn over the anchor.
            canvas.save();
            if (verticalGravity() == Gravity.TOP) {
                canvas.clipRect(0, 0, getWidth(), mAnchorRect.top);
            } else {
                canvas.clipRect(0, mAnchorRect.bottom, getWidth(), getHeight());
            }
            boolean more = super.drawChild(canvas, child, drawingTime);
            canvas.restore();
            return more;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only touches that no content view took get here.
            if (event.getAction() == MotionEvent.ACTION_UP && mOutSideDismiss) {
                Rect rect = new Rect();
                mContentView.getHitRect(rect);
                if (!rect.contains((int) event.getX(), (int) event.getY())) {
                    dismiss();
                }
            }
            return true;
        }
    }
}
