/*
 * Shows a dialog with one to four scroll wheels for picking either control durations or a start
 * and end clock time, and hands the picked labels to an OnTimeSelectedListener. pickerMode decides
 * which lists buildFirstColumnOptions and buildSecondColumnOptions return, so it must be set
 * before either runs. A caller sets the title, button texts and listener, then seeds the selection
 * with bindDeviceDetail or showSingleValue, which store the current labels and their list
 * positions in fields. It then calls showPicker, which fills the wheels, selects those positions
 * and shows the dialog. Wheel callbacks overwrite the label fields, and confirm passes all four to
 * the listener.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import app.session.ControlOptions;

import com.fendadex.common.base.BaseVBDialog;
import com.fendadex.common.view.WheelPicker;
import com.dalritra.ultramobileclient.bean.DeviceDetailInfo;
import com.dalritra.ultramobileclient.databinding.ControlDialogPicterBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用时长、禁用时段的选择框
 */
public class TimePickerDialog2 extends BaseVBDialog<ControlDialogPicterBinding> {

    /** 0、1、3 选择时长，2 选择起止时间 */
    private int pickerMode = 0;

    /**
     * These fields hold the current selection as the wheels' own label strings. In modes 0, 1 and
     * 3 the two hour fields hold duration labels such as "20分钟". The minute fields are written
     * only by mode-2 code, so in the other modes they reach the listener as null unless set
     * earlier.
     */
    private String startHour;
    private String startMinute;
    private String endHour;
    private String endMinute;
    /**
     * These are the positions of the seeded labels within their option lists, and showPicker
     * selects them. A label missing from its list leaves the index at its earlier value, which is
     * 0 if it was never set.
     */
    private int startHourIndex;
    private int startMinuteIndex;
    private int endHourIndex;
    private int endMinuteIndex;

    private String leftButtonText;
    private String rightButtonText;
    private String title;

    public interface OnTimeSelectedListener {
        void onTimeSelected(String startHour, String startMinute, String endHour, String endMinute);
    }
    public OnTimeSelectedListener listener;

    public TimePickerDialog2(@NonNull Activity context) {
        super(context);
    }

    @Override protected ControlDialogPicterBinding inflateBinding() {
        return ControlDialogPicterBinding.inflate(getLayoutInflater());
    }

    public void setTitle(String title) {
        this.title = title;
    }
    /**
     * bindDeviceDetail and showSingleValue also set the mode, so setMode decides the layout only
     * when it is called after them or instead of them.
     */
    public void setMode(int pickerMode) {
        this.pickerMode = pickerMode;
    }
    public void setButtonTexts(String leftButtonText, String rightButtonText){
        this.leftButtonText = leftButtonText;
        this.rightButtonText = rightButtonText;
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        if (listener != null) {
            // Passes the fields as last set by seeding or by the wheels. A wheel the user never
            // moved contributes its seeded label.
            listener.onTimeSelected(startHour, startMinute, endHour, endMinute);
        }
        dismiss();
    }

    /**
     * Reads startHour, so it must run only after startHour has been seeded.
     */
    public void updateNoLimitVisibility() {
        //选择“不限制”时显示提示并隐藏右侧滚轮
        if (pickerMode == 0){
            // INVISIBLE rather than GONE keeps the right wheel's space, so the layout does not
            // shift when the user toggles "不限制" (no limit).
            if (startHour.equals("不限制")) {
                binding.tvOnceUnselect.setVisibility(View.VISIBLE);
                binding.wpRight.setVisibility(View.INVISIBLE);
            } else {
                binding.tvOnceUnselect.setVisibility(View.GONE);
                binding.wpRight.setVisibility(View.VISIBLE);
            }
        }
    }

    public void updateConfirmEnabled(){
        // Confirm is disabled only when the start and end are identical: 22:00 to 22:00 disables
        // it, while 22:00 to 07:00 enables it. Only mode-2 code calls this.
        binding.tvPickerConfirm.setEnabled(
                !startHour.equals(endHour) || !startMinute.equals(endMinute)
        );
    }

    /**
     * Seeds only the first column: the value becomes a label through
     * ControlOptions.toControlLabel, and that label's position is looked up in the first-column
     * list. The end fields keep whatever they held before.
     */
    public void showSingleValue(int pickerMode, int value){
        this.pickerMode = pickerMode;
        this.startHour = ControlOptions.toControlLabel(value);

        List<String> startHourList = buildFirstColumnOptions();
        // The scan has no break, so if a label appeared twice the last position would win.
        for(int i = 0; i < startHourList.size(); i++){
            if (startHourList.get(i).equals(startHour)){
                startHourIndex = i;
            }
        }

        updateNoLimitVisibility();
    }

    /**
     * Seeds the selection from a device's saved settings. Modes 0, 1 and 3 return early on null
     * info without touching the repeat checkbox. Mode 2 falls back to 00:00–00:00 with confirm
     * disabled. Any other mode reads info below, so info must then be non-null.
     */
    public void bindDeviceDetail(int pickerMode, DeviceDetailInfo info){
        this.pickerMode = pickerMode;

        if (pickerMode == 0){
            if (info == null) return;

            // In mode 0 the first column is the single-use limit and the second is seeded from the
            // rest time. They use different ControlOptions helpers because their option lists
            // differ.
            this.startHour = ControlOptions.toControlLabel(info.getOnce_use_time());
            this.endHour = ControlOptions.restIntervalLabel(info.getOnce_rest_time());

            List<String> startHourList = buildFirstColumnOptions();
            for(int i = 0; i < startHourList.size(); i++){
                if (startHourList.get(i).equals(startHour)){
                    startHourIndex = i;
                }
            }
            List<String> endHourList = buildSecondColumnOptions();
            for(int i = 0; i < endHourList.size(); i++){
                if (endHourList.get(i).equals(endHour)){
                    endHourIndex = i;
                }
            }

        } else if (pickerMode == 1){
            if (info == null) return;

            // In mode 1 the columns hold the weekday and rest-day allowances, and both columns use
            // the same option list.
            this.startHour = ControlOptions.toControlLabel(info.getWeekday_use_time());
            this.endHour = ControlOptions.toControlLabel(info.getRestday_use_time());

            List<String> startHourList = buildFirstColumnOptions();
            for(int i = 0; i < startHourList.size(); i++){
                if (startHourList.get(i).equals(startHour)){
                    startHourIndex = i;
                }
            }

            List<String> endHourList = buildSecondColumnOptions();
            for(int i = 0; i < endHourList.size(); i++){
                if (endHourList.get(i).equals(endHour)){
                    endHourIndex = i;
                }
            }
        } else if (pickerMode == 2){

            if (info == null) {
                this.startHour = "00";
                this.startMinute = "00";
                this.endHour = "00";
                this.endMinute = "00";
                updateConfirmEnabled();
                return;
            }
            // If neither time string pair contains a colon of one kind, these two-element arrays
            // stay full of nulls and every field below becomes "00".
            String[] startHourW = new String[2];
            String[] startHourM = new String[2];

            //英文冒号
            if (info.getDisable_start_time().contains(":") && info.getDisable_end_time().contains(":")) {
                startHourW = info.getDisable_start_time().split(":");
                startHourM = info.getDisable_end_time().split(":");
            }
            //中文冒号
            if (info.getDisable_start_time().contains("：") && info.getDisable_end_time().contains("：")) {
                // This runs after the ASCII split, so if both strings contain both kinds of colon
                // this result replaces it. Each split applies only when both strings contain that
                // colon.
                startHourW = info.getDisable_start_time().split("：");
                startHourM = info.getDisable_end_time().split("：");
            }

            // Only the first two parts are read, so "08:30:00" gives hour "08" and minute "30".
            this.startHour = startHourW[0];
            this.startMinute = startHourW[1];

            this.endHour = startHourM[0];
            this.endMinute = startHourM[1];

            // Only "0" and null are padded to "00". Any other value must already be two digits,
            // such as "07", to match a wheel entry, or its index keeps its old value.
            if (this.startHour == null || this.startHour.equals("0")) this.startHour = "00";
            if (this.startMinute == null || this.startMinute.equals("0")) this.startMinute = "00";
            if (this.endHour == null || this.endHour.equals("0")) this.endHour = "00";
            if (this.endMinute == null || this.endMinute.equals("0")) this.endMinute = "00";

            // Hours and minutes share the two column builders, which in mode 2 return 00–23 and
            // 00–59. For example, "07" maps to index 7 and "30" to index 30.
            List<String> startHourList = buildFirstColumnOptions();
            for(int i = 0; i < startHourList.size(); i++){
                if (startHourList.get(i).equals(startHour)){
                    startHourIndex = i;
                }
            }
            List<String> startMinuteList = buildSecondColumnOptions();
            for(int i = 0; i < startMinuteList.size(); i++){
                if (startMinuteList.get(i).equals(startMinute)){
                    startMinuteIndex = i;
                }
            }

            List<String> endHourList = buildFirstColumnOptions();
            for(int i = 0; i < endHourList.size(); i++){
                if (endHourList.get(i).equals(endHour)){
                    endHourIndex = i;
                }
            }
            List<String> endMinuteList = buildSecondColumnOptions();
            for(int i = 0; i < endMinuteList.size(); i++){
                if (endMinuteList.get(i).equals(endMinute)){
                    endMinuteIndex = i;
                }
            }

            // Runs after seeding so that confirm starts disabled when the saved start and end are
            // equal.
            updateConfirmEnabled();

        } else if (pickerMode == 3){
            if (info == null) return;

            // The label from toControlLabel is looked up in the mode-3 list, whose later entries
            // are written in hours, such as "1小时". A label not in that list leaves startHourIndex
            // unchanged.
            this.startHour = ControlOptions.toControlLabel(info.getWeekday_use_time());

            List<String> startHourList = buildFirstColumnOptions();
            for(int i = 0; i < startHourList.size(); i++){
                if (startHourList.get(i).equals(startHour)){
                    startHourIndex = i;
                }
            }
        }

        // Reached only with non-null info. The listener writes the checkbox state straight back
        // into info, 1 for checked and 0 otherwise, so the caller reads the repeat choice from its
        // own DeviceDetailInfo rather than from OnTimeSelectedListener.
        binding.cbRepeat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked){
                info.setDisable_time_repeat(1);
            } else {
                info.setDisable_time_repeat(0);
            }
        });

        // Set after the listener is attached, so if this changes the checked state, the listener
        // fires and writes the matching 1 or 0 back into info.
        binding.cbRepeat.setChecked(
                info.getDisable_time_repeat() == 1
        );


        // Runs for every mode here but acts only in mode 0.
        updateNoLimitVisibility();
    }

    /**
     * Must be called after seeding, since it selects the stored indices. It hides the repeat
     * checkbox and shows it again only in mode 2.
     */
    public void showPicker() {
        binding.tvPickerTitle.setText(title);
        binding.ivDialogClose.setOnClickListener(this::onCancelClick);
        binding.tvHintLeft.setText(leftButtonText);
        binding.tvHintRight.setText(rightButtonText);

        binding.cbRepeat.setVisibility(View.GONE);
        // The tags start at 0 and record the latest selected position. The start-hour and
        // start-minute callbacks update them.
        binding.wpLeft.setTag(0);
        binding.wpLeftMinute.setTag(0);

        // Mode 2 uses four wheels, with start hour and minute on the left and end hour and minute
        // on the right. Only this branch gives the minute wheels their listeners.
        if (pickerMode == 2){
            binding.wpLeft.setData(buildFirstColumnOptions());
            binding.wpLeftMinute.setData(buildSecondColumnOptions());
            binding.wpLeftMinute.setOnItemSelectedListener(
                    (picker, data, position) -> onStartMinuteSelected(picker, data, position)
            );

            binding.wpRight.setData(buildFirstColumnOptions());
            binding.wpRightMinute.setData(buildSecondColumnOptions());
            binding.wpRightMinute.setOnItemSelectedListener(
                    (picker, data, position) -> onEndMinuteSelected(picker, data, position)
            );

            binding.wpLeftMinute.setSelectedItemPosition(startMinuteIndex);
            binding.wpRightMinute.setSelectedItemPosition(endMinuteIndex);

            binding.tvSeparator2.setVisibility(View.VISIBLE);
            binding.cbRepeat.setVisibility(View.VISIBLE);

        } else if (pickerMode == 3){
            // Mode 3 fills only the left wheel. buildSecondColumnOptions has no mode-3 case, so
            // the right wheel is hidden instead of filled.
            binding.wpLeft.setData(buildFirstColumnOptions());

            //不显示第二个滚轮
            binding.wpRight.setVisibility(View.GONE);
            binding.tvSeparator2.setVisibility(View.GONE);
        } else {
            // Modes 0 and 1 use one wheel per column and no minute wheels.
            binding.wpLeft.setData(buildFirstColumnOptions());
            binding.wpRight.setData(buildSecondColumnOptions());
            binding.tvSeparator2.setVisibility(View.GONE);
        }

        // The hour listeners are attached in every mode, after setData, and the stored indices are
        // selected just below.
        binding.wpLeft.setOnItemSelectedListener(
                (picker, data, position) -> onStartHourSelected(picker, data, position)
        );
        binding.wpRight.setOnItemSelectedListener(
                (picker, data, position) -> onEndHourSelected(picker, data, position)
        );

        binding.wpLeft.setSelectedItemPosition(startHourIndex);
        binding.wpRight.setSelectedItemPosition(endHourIndex);

        binding.tvPickerConfirm.setOnClickListener(this::onConfirmClick);
        showDialog(BaseVBDialog.HeightMode.WRAP);
    }

    /**
     * The options depend only on pickerMode, and modes outside 0–3 get an empty list. Mode 2
     * zero-pads hours, so 7 becomes "07".
     */
    private List<String> buildFirstColumnOptions() {
        List<String> options = new ArrayList<>();
        switch (pickerMode) {
            case 0:
                options.add("不限制");
                options.add("20分钟");
                options.add("30分钟");
                options.add("40分钟");
                options.add("60分钟");
                options.add("120分钟");
                break;
            case 1:
                options.add("不限制");
                options.add("20分钟");
                options.add("30分钟");
                options.add("40分钟");
                options.add("60分钟");
                options.add("120分钟");
                options.add("180分钟");
                options.add("禁用");
                break;
            case 2: // 0-23 小时
                for (int i = 0; i < 24; i++) {
                    if (i < 10) {
                        options.add("0" + i);
                    } else {
                        options.add(i + "");
                    }
                }
                break;
            case 3:
                options.add("不限制");
                options.add("20分钟");
                options.add("30分钟");
                options.add("40分钟");
                options.add("1小时");
                options.add("2小时");
                options.add("3小时");
                options.add("4小时");
                break;
        }
        return options;
    }

    /**
     * Mode 3 has no case here and gets an empty list. In mode 0 this column is seeded from the
     * rest time and starts with "始终" (always).
     */
    private List<String> buildSecondColumnOptions() {
        List<String> options = new ArrayList<>();
        switch (pickerMode) {
            case 0:
                options.add("始终");
                options.add("2分钟");
                options.add("5分钟");
                options.add("10分钟");
                options.add("20分钟");
                options.add("30分钟");
                options.add("40分钟");
                options.add("60分钟");
                options.add("120分钟");
                break;
            case 1:
                options.add("不限制");
                options.add("20分钟");
                options.add("30分钟");
                options.add("40分钟");
                options.add("60分钟");
                options.add("120分钟");
                options.add("180分钟");
                options.add("禁用");
                break;
            case 2: // 0-59 分钟
                for (int i = 0; i < 60; i++) {
                    if (i < 10) {
                        options.add("0" + i);
                    } else {
                        options.add(i + "");
                    }
                }
                break;
        }
        return options;
    }

    /**
     * Stores the label, records the position in the wheel's tag and re-evaluates the no-limit hint
     * on every change. The confirm check applies only in mode 2.
     */
    private void onStartHourSelected(WheelPicker wheelPicker, Object data, int position) {
        startHour = data.toString();
        binding.wpLeft.setTag(position);
        updateNoLimitVisibility();
        if (pickerMode == 2) {
            updateConfirmEnabled();
        }
    }

    private void onStartMinuteSelected(WheelPicker wheelPicker, Object data, int position) {
        startMinute = data.toString();
        binding.wpLeftMinute.setTag(position);
        if (pickerMode == 2) {
            updateConfirmEnabled();
        }
    }

    /**
     * Unlike the start callbacks, the end callbacks record no tag.
     */
    private void onEndHourSelected(WheelPicker wheelPicker, Object data, int position) {
        endHour = data.toString();
        if (pickerMode == 2) {
            updateConfirmEnabled();
        }
    }
    private void onEndMinuteSelected(WheelPicker wheelPicker, Object data, int position) {
        endMinute = data.toString();
        if (pickerMode == 2) {
            updateConfirmEnabled();
        }
    }
}
