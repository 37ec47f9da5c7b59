/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView).
 * A small stand-in written for this project: only the members the app calls (year, month and
 * day wheels).
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Year, month and day wheels (tagged "year", "month", "day"; setType hides some), kept inside
 * the range date; confirm reports the chosen date. Fields without a wheel keep the values of the
 * date shown first.
 */
public class TimePickerView extends BasePickerView {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final Calendar mStartDate;
    private final Calendar mEndDate;
    private final Calendar mDate;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        mStartDate = pickerOptions.startDate != null ? pickerOptions.startDate : newDate(1900, Calendar.JANUARY, 1);
        mEndDate = pickerOptions.endDate != null ? pickerOptions.endDate : newDate(2100, Calendar.DECEMBER, 31);
        mDate = (Calendar) (pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance()).clone();
        if (mDate.before(mStartDate)) {
            mDate.set(mStartDate.get(Calendar.YEAR), mStartDate.get(Calendar.MONTH), mStartDate.get(Calendar.DAY_OF_MONTH));
        } else if (mDate.after(mEndDate)) {
            mDate.set(mEndDate.get(Calendar.YEAR), mEndDate.get(Calendar.MONTH), mEndDate.get(Calendar.DAY_OF_MONTH));
        }

        // Only year, month and day wheels are built and type[3] to type[5] are never read, whereas
        // the real TimePickerView also has hour, minute and second wheels.
        mYear = addWheel("year", pickerOptions.labelYear, pickerOptions.type[0]);
        mMonth = addWheel("month", pickerOptions.labelMonth, pickerOptions.type[1]);
        mDay = addWheel("day", pickerOptions.labelDay, pickerOptions.type[2]);

        setRange(mYear, mStartDate.get(Calendar.YEAR), mEndDate.get(Calendar.YEAR));
        mYear.setValue(mDate.get(Calendar.YEAR));
        updateMonthRange();
        mMonth.setValue(mDate.get(Calendar.MONTH) + 1);
        updateDayRange();
        mDay.setValue(mDate.get(Calendar.DAY_OF_MONTH));

        mYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateMonthRange();
                updateDayRange();
            }
        });
        mMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        });
    }

    private static Calendar newDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    private NumberPicker addWheel(String tag, final String label, boolean shown) {
        NumberPicker picker = addWheel(tag);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return label == null ? String.valueOf(value) : value + label;
            }
        });
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        return picker;
    }

    private void updateMonthRange() {
        int year = mYear.getValue();
        int min = year == mStartDate.get(Calendar.YEAR) ? mStartDate.get(Calendar.MONTH) + 1 : 1;
        int max = year == mEndDate.get(Calendar.YEAR) ? mEndDate.get(Calendar.MONTH) + 1 : 12;
        setRange(mMonth, min, max);
    }

    private void updateDayRange() {
        int year = mYear.getValue();
        int month = mMonth.getValue();
        boolean startMonth = year == mStartDate.get(Calendar.YEAR) && month == mStartDate.get(Calendar.MONTH) + 1;
        boolean endMonth = year == mEndDate.get(Calendar.YEAR) && month == mEndDate.get(Calendar.MONTH) + 1;
        int min = startMonth ? mStartDate.get(Calendar.DAY_OF_MONTH) : 1;
        int max = endMonth ? mEndDate.get(Calendar.DAY_OF_MONTH) : newDate(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(mDay, min, max);
    }

    /**
     * Sets the wheel's bounds and keeps its value inside them.
     */
    private void setRange(NumberPicker picker, int min, int max) {
        int value = picker.getValue();
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        picker.setValue(Math.max(min, Math.min(max, value)));
        picker.setWrapSelectorWheel(mPickerOptions.cyclic);
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = (Calendar) mDate.clone();
            calendar.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue());
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
        }
    }
}
