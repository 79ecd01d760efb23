/*
 * Lets the user pick a date on a wheel picker and returns it as a yyyy-MM-dd string through
 * DateListener on confirm. A pick that DateUtils.isDateAfter places before today is refused, and
 * confirm sends the last accepted date or the preset one. setSelectedDate and setListener must be
 * called before setupView, which reads the preset.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.fendadex.common.base.BaseVBDialog;
import com.fendadex.common.utils.DateUtils;
import com.fendadex.common.utils.LogUtils;
import com.fendadex.common.view.widgets.WheelDatePicker;
import com.dalritra.ultramobileclient.databinding.TaskDialogDateBinding;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期选择弹窗
 */
public class DateDialog extends BaseVBDialog<TaskDialogDateBinding> {

    SimpleDateFormat dateFormat;
    private DateListener listener;
    private String selectedDate;

    public DateDialog(@NonNull Activity activity) {
        super(activity);
    }

    @Override
    protected TaskDialogDateBinding inflateBinding() {
        return TaskDialogDateBinding.inflate(getLayoutInflater());
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onDateSelected(WheelDatePicker datePicker, Date date) {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(new Date(date.getTime()));
        LogUtils.logInfoLong("时间选择", dateStr);
        // On a refused pick the wheel moves back to the current month and day, the year is left as
        // it is, and selectedDate keeps its earlier value.
        if (DateUtils.isDateAfter(DateUtils.today(), dateStr)) {
            showToastNow("不能选择过去的日期");
            datePicker.setMonth(DateUtils.getMonth());
            datePicker.setSelectedDay(DateUtils.getDayOfMonth());
            return;
        }
        selectedDate = dateStr;
    }

    private void onConfirmClicked(View view) {
        if (listener != null) {
            listener.onDateConfirmed(selectedDate);
        }
        dismiss();
    }

    public void setSelectedDate(String date) {
        if (date != null) {
            selectedDate = date;
        }
    }

    public void setListener(DateListener listener) {
        this.listener = listener;
    }

    public void setupView() {
        binding.ivDialogClose.setOnClickListener(this::onCloseClicked);
        binding.wdpPicker.setOnDateSelectedListener(this::onDateSelected);
        if (selectedDate == null) {
            // With no preset, the picker's default string is normalized here, so confirm has a
            // value even if the wheel never moves.
            selectedDate = DateUtils.normalizeDashDate(binding.wdpPicker.getDefaultStr());
        } else {
            // A preset must have three dash-separated integer parts; fewer parts throw
            // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
            String[] split = selectedDate.split("-");
            binding.wdpPicker.setYear(Integer.parseInt(split[0]));
            binding.wdpPicker.setMonth(Integer.parseInt(split[1]));
            binding.wdpPicker.setSelectedDay(Integer.parseInt(split[2]));
        }
        binding.tvPickerConfirm.setOnClickListener(this::onConfirmClicked);
        showDialog(HeightMode.WRAP);
    }

    public interface DateListener {
        void onDateConfirmed(String date);
    }
}
