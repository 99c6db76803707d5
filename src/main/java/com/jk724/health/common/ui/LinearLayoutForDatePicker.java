/*
 * Keeps three NumberPicker columns in step. setCurrent sets the year, then rebuilds the month
 * range for that year, then the day range for that year and month, clamping each value as it goes.
 * Scrolling the year or month column runs the same two range updates. setRange stores new bounds
 * and replays setCurrent with the shown values. setPickerRange is the single place where a
 * column's bounds change.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jk724.health.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * 年、月、日三列的日期选择，带标题和确定按钮。
 * The selectable dates run from minYear-minMonth-minDay to maxYear-maxMonth-maxDay; the month and
 * day columns follow the chosen year and month. 确定 reports the chosen date to DatePickListener.
 */
public class LinearLayoutForDatePicker extends LinearLayout {

    private TextView tvTitle;
    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;
    private DatePickListener listener;

    /**
     * Until setRange is called, the years run from 1900 to 2100 and the month and day bounds cut
     * nothing, since they only narrow the first and last year.
     */
    private int minYear = 1900;
    private int maxYear = 2100;
    private int minMonth = 1;
    private int maxMonth = 12;
    private int minDay = 1;
    private int maxDay = 31;

    public LinearLayoutForDatePicker(Context context) {
        this(context, null);
    }

    public LinearLayoutForDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_date_picker, this);
        tvTitle = (TextView) findViewById(R.id.tv_datepicker_title);
        npYear = (NumberPicker) findViewById(R.id.np_year);
        npMonth = (NumberPicker) findViewById(R.id.np_month);
        npDay = (NumberPicker) findViewById(R.id.np_day);
        // Blocking descendant focus keeps each picker's text field from taking focus, so values
        // change by scrolling, and with wrapping off the wheel stops at its ends.
        for (NumberPicker picker : new NumberPicker[]{npYear, npMonth, npDay}) {
            picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            picker.setWrapSelectorWheel(false);
        }
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        // The day column needs no listener, as no other column depends on it.
        npYear.setOnValueChangedListener(changeListener);
        npMonth.setOnValueChangedListener(changeListener);

        findViewById(R.id.tv_datepicker_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int year = npYear.getValue();
                    int month = npMonth.getValue();
                    int day = npDay.getValue();
                    // Month and day are padded to two digits, so month 3 and day 7 come out as 03
                    // and 07.
                    listener.DatePick(year, month, day,
                            String.format(Locale.CHINA, "%d-%02d-%02d", year, month, day));
                }
            }
        });

        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, hence the +1, and today's date is then clamped into the
        // default range.
        setCurrent(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setDatePickListener(DatePickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setRange(int minYear, int maxYear, int minMonth, int maxMonth, int minDay, int maxDay) {
        this.minYear = minYear;
        this.maxYear = maxYear;
        this.minMonth = minMonth;
        this.maxMonth = maxMonth;
        this.minDay = minDay;
        this.maxDay = maxDay;
        // The shown values are replayed so every column's bounds and value fit the new range.
        setCurrent(npYear.getValue(), npMonth.getValue(), npDay.getValue());
    }

    /**
     * Values outside the range are moved to its nearest end.
     */
    public void setCurrent(int year, int month, int day) {
        // Order matters: the month range reads npYear, and the day range reads both year and
        // month, so each value is set before the next range is built. With minMonth 5 and minDay
        // 10, picking minYear limits months to 5..12, and month 5 then limits days to 10..31.
        setPickerRange(npYear, minYear, maxYear);
        npYear.setValue(clamp(year, minYear, maxYear));
        updateMonthRange();
        npMonth.setValue(clamp(month, npMonth.getMinValue(), npMonth.getMaxValue()));
        updateDayRange();
        npDay.setValue(clamp(day, npDay.getMinValue(), npDay.getMaxValue()));
    }

    private void updateRanges() {
        updateMonthRange();
        updateDayRange();
    }

    private void updateMonthRange() {
        int year = npYear.getValue();
        // Years between the two ends allow all twelve months, and when minYear equals maxYear both
        // cuts apply.
        int from = year == minYear ? minMonth : 1;
        int to = year == maxYear ? maxMonth : 12;
        setPickerRange(npMonth, from, to);
    }

    private void updateDayRange() {
        int year = npYear.getValue();
        int month = npMonth.getValue();
        Calendar calendar = Calendar.getInstance();
        // clear drops the current time and day 1 keeps the date valid. month - 1 converts to
        // Calendar's 0-based month, so getActualMaximum gives the month's length, such as 29 for
        // February of a leap year.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int from = year == minYear && month == minMonth ? minDay : 1;
        int to = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == maxYear && month == maxMonth) {
            to = Math.min(to, maxDay);
        }
        // Math.max keeps the range from being empty when minDay passes the month's length: minDay
        // 31 in a 30-day month gives 31..31.
        setPickerRange(npDay, from, Math.max(from, to));
    }

    /**
     * Keeps the picker's value inside the new range.
     */
    private void setPickerRange(NumberPicker picker, int from, int to) {
        // The value is read before the bounds move, because NumberPicker itself shifts its value
        // when a bound passes it.
        int value = picker.getValue();
        // The bound moving first keeps min <= max at every step.
        if (from > picker.getMaxValue()) {
            // For example, going from 1..5 to 8..9 raises the max to 9 before the min becomes 8.
            picker.setMaxValue(to);
            picker.setMinValue(from);
        } else {
            picker.setMinValue(from);
            picker.setMaxValue(to);
        }
        picker.setValue(clamp(value, from, to));
        // Setting the bounds lets NumberPicker turn wrapping back on for large ranges, so it is
        // switched off again here.
        picker.setWrapSelectorWheel(false);
    }

    /**
     * If min exceeds max the result is min, and clamp(40, 1, 31) gives 31.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public interface DatePickListener {
        /**
         * @param year  the chosen year
         * @param month the chosen month, 1 to 12
         * @param day   the chosen day of the month
         * @param date  the same date as yyyy-MM-dd
         */
        void DatePick(int year, int month, int day, String date);
    }
}
