/*
 * A popup that filters by time. The radio group picks type "1", "2" or "3", and only "3" reveals a
 * start and end date row. The two date labels share one lazily built date picker. Its onSure
 * callback tells the labels apart by view id and stores each date as yyyy-MM-dd. Search passes the
 * current type and dates to the caller's onTimeClick and closes the popup, while reset clears all
 * three.
 */
package com.jalriria.tiannong.ui.mine.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.base.util.DateUtil;
import com.jalriria.tiannong.R;
import com.jalriria.tiannong.util.DatePickUtils;
import com.jalriria.tiannong.view.timer.OnSureLisener;

import java.util.Date;

import razerdp.basepopup.BasePopupWindow;

public class MineSellCustomPop extends BasePopupWindow implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, OnSureLisener {

    RadioButton mRbMonth;
    RadioButton mRbYear;
    RadioButton mRbHistory;
    RadioGroup mRadioGroup;
    TextView mTvStart;
    TextView mTvEnd;
    LinearLayout mLlHistory;
    private Context context;
    /**
     * Null until a radio is checked or reset is pressed. It is sent as is on search, so searching
     * before any choice reports null.
     */
    private String mTimeType;
    /**
     * Kept after switching back to the month or year type, so earlier dates are still sent with
     * type "1" or "2".
     */
    private String mStartTime;
    private String mEndTime;
    private onTimeClick onTimeClick;
    private DatePickUtils mDatePick;

    public MineSellCustomPop(Context context, onTimeClick onTimeClick) {
        super(context);
        this.context = context;
        mRbMonth = findViewById(R.id.rb_month);
        mRbYear = findViewById(R.id.rb_year);
        mRbHistory = findViewById(R.id.rb_history);
        mRadioGroup = findViewById(R.id.rg);
        mTvStart = findViewById(R.id.tv_start);
        mTvEnd = findViewById(R.id.tv_end);
        mLlHistory = findViewById(R.id.ll_history);
        this.onTimeClick = onTimeClick;
        mRadioGroup.setOnCheckedChangeListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        findViewById(R.id.tv_reset).setOnClickListener(this);
        mTvStart.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_mine_sell_custom);
    }

    /**
     * Checking the third option only reveals the date row and leaves any chosen dates untouched.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_month:
                mLlHistory.setVisibility(View.GONE);
                mTimeType = "1";
                break;
            case R.id.rb_year:
                mLlHistory.setVisibility(View.GONE);
                mTimeType = "2";
                break;
            case R.id.rb_history:
                mLlHistory.setVisibility(View.VISIBLE);
                mTimeType = "3";
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                // clearCheck notifies the listener with -1, which matches no case, so the empty
                // values set next are what remain.
                mRadioGroup.clearCheck();
                mTimeType = "";
                mStartTime = "";
                mEndTime = "";
                mTvStart.setText("");
                mTvEnd.setText("");
                break;
            case R.id.tv_search:
                // With no callback, search neither reports nor dismisses the popup.
                if (onTimeClick != null) {
                    onTimeClick.onCheckedChanged(mTimeType, mStartTime, mEndTime);
                    dismiss();
                }
                break;
            case R.id.tv_start:
                showTimePickView(mTvStart);
                break;
            case R.id.tv_end:
                showTimePickView(mTvEnd);
                break;
        }
    }


    /**
     * The picker is created once and reused for both labels. The label passed to show comes back
     * in onSure and decides which date is set.
     */
    private void showTimePickView(TextView v) {
        if (mDatePick == null) {
            mDatePick = new DatePickUtils(context, this);
        }
        mDatePick.show(v);
    }

    /**
     * No order check is made, so an end date before the start date is passed on unchanged.
     */
    @Override
    public void onSure(Date date, View v) {
        switch (v.getId()) {
            case R.id.tv_end:
                mEndTime = DateUtil.format(date, "yyyy-MM-dd");
                mTvEnd.setText(mEndTime);
                break;
            case R.id.tv_start:
                mStartTime = DateUtil.format(date, "yyyy-MM-dd");
                mTvStart.setText(mStartTime);
                break;
        }
    }

    /**
     * 筛选回调
     */
    public interface onTimeClick {
        /**
         * timeType is "1", "2", "3", empty or null. The dates are yyyy-MM-dd, empty or null.
         */
        void onCheckedChanged(String timeType, String startTime, String endTime);
    }
}
