package com.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.base.R;

/**
 * Title bar: a back arrow on the left (finishes the host activity unless another listener is set),
 * the title in the middle, and on the right either a text or an image button. XML: middleText,
 * rightText, rightImage.
 */
public class TitleView extends RelativeLayout {
    private ImageView mIvLeft;
    private TextView mTvMiddle;
    private TextView mTvRight;
    private ImageView mIvRight;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_title, this, true);
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        mIvLeft = findViewById(R.id.iv_title_left);
        mTvMiddle = findViewById(R.id.tv_title_middle);
        mTvRight = findViewById(R.id.tv_title_right);
        mIvRight = findViewById(R.id.iv_title_right);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
            setMiddleText(a.getString(R.styleable.TitleView_middleText));
            setRightText(a.getString(R.styleable.TitleView_rightText));
            int rightImage = a.getResourceId(R.styleable.TitleView_rightImage, 0);
            if (rightImage != 0) {
                setRightImageViewRes(rightImage);
            }
            a.recycle();
        }

        mIvLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setMiddleText(String text) {
        mTvMiddle.setText(text);
    }

    /**
     * Shows the right text; an empty text hides it.
     */
    public void setRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Shows the right image button with that drawable.
     */
    public void setRightImageViewRes(int res) {
        mIvRight.setImageResource(res);
        mIvRight.setVisibility(VISIBLE);
    }

    /**
     * Called for taps on the right text and on the right image.
     */
    public void setRightClickListener(OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
        mIvRight.setOnClickListener(listener);
    }

    /**
     * Replaces the default back action of the left arrow.
     */
    public void setLeftClickListener(OnClickListener listener) {
        mIvLeft.setOnClickListener(listener);
    }
}
