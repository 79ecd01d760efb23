/*
 * Keeps one date as year, month and day and shows it on three wheels. Every change, from a setter
 * or a wheel, goes through refresh. refresh clamps the day to the month's length, rebuilds the day
 * wheel for that month and moves all three wheels to the stored date. Only wheel picks reach the
 * date listener; the setters stay silent.
 */
package com.fendadex.common.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fendadex.common.databinding.ViewWheelDatePickerBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Year, month and day wheels (view_wheel_date_picker), starting on today. The day wheel holds
 * exactly the days of the shown month, and a day past its end moves to the month's last day.
 */
public class WheelDatePicker extends LinearLayout {
    private static final int YEAR_START = 1970;
    private static final int YEAR_END = 2100;
    private final ViewWheelDatePickerBinding binding;
    private int year;
    private int month;
    private int day;
    private OnDateSelectedListener listener;

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewWheelDatePickerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.wpYear.setData(numbers(YEAR_START, YEAR_END, "年"));
        binding.wpMonth.setData(numbers(1, 12, "月"));
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Calendar months count from 0, so one is added to keep month in 1 to 12.
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        // Each wheel passes its own position with the other two fields as stored; year position 0
        // is 1970, and month and day positions are one less than the number.
        binding.wpYear.setOnItemSelectedListener((picker, data, position) -> onPicked(YEAR_START + position, month, day));
        binding.wpMonth.setOnItemSelectedListener((picker, data, position) -> onPicked(year, position + 1, day));
        binding.wpDay.setOnItemSelectedListener((picker, data, position) -> onPicked(year, month, position + 1));
        refresh();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setYear(int year) {
        this.year = Math.max(YEAR_START, Math.min(year, YEAR_END));
        refresh();
    }

    public void setMonth(int month) {
        this.month = Math.max(1, Math.min(month, 12));
        refresh();
    }

    public void setSelectedDay(int day) {
        this.day = day;
        refresh();
    }

    /**
     * The shown date as "yyyy-M-d", without zero padding.
     */
    public String getDefaultStr() {
        return year + "-" + month + "-" + day;
    }

    private void onPicked(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        refresh();
        if (listener != null) {
            Calendar calendar = Calendar.getInstance();
            // clear() leaves the time fields at zero, so the date given to the listener is
            // midnight of the picked day.
            calendar.clear();
            calendar.set(this.year, this.month - 1, this.day);
            listener.onDateSelected(this, calendar.getTime());
        }
    }

    private void refresh() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 of the shown month, so getActualMaximum reads its length: month 2 of 2024 gives
        // 29, and a stored day of 31 becomes 29.
        calendar.set(year, month - 1, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(1, Math.min(day, lastDay));
        binding.wpYear.setSelectedItemPosition(year - YEAR_START);
        binding.wpMonth.setSelectedItemPosition(month - 1);
        // The day list is rebuilt before its selection is set, so the position is clamped against
        // the new month's length.
        binding.wpDay.setData(numbers(1, lastDay, "日"));
        binding.wpDay.setSelectedItemPosition(day - 1);
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(WheelDatePicker picker, Date date);
    }
}
