/*
 * Shows one or two wheel pickers whose contents depend on mode, and reports the chosen pair of
 * strings to an OnTimeSelectionListener on confirm. The setters must run before setupViews, and
 * setMode before setTime, since setTime and the item builders read mode and the preset values.
 * While filling the lists, the builders store the preset's index in each wheel's tag; setupViews
 * then scrolls each wheel to that tag or, with no preset, takes the first item as the default.
 */
package com.dalritra.ultramobileclient.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.fendadex.common.base.BaseVBDialog;
import com.fendadex.common.view.WheelPicker;
import com.dalritra.ultramobileclient.databinding.TaskDialogPickerBinding;

import java.util.ArrayList;
import java.util.List;

public class TimePickerDialog extends BaseVBDialog<TaskDialogPickerBinding> {

    private String title;

    private String leftButtonText;

    private String rightButtonText;

    private OnTimeSelectionListener timeListener;

    private String selectedHour;

    private String selectedMinute;

    /**
     * 0: one column of repeat choices; 1: hours 00 to 23 with minutes 00, 15, 30, 45; 2: the
     * quarter-hour minutes with an empty first column; 3: hours 0 to 23 and minutes 0 to 59,
     * unpadded.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Overloads Dialog.setTitle for String arguments and only stores the text; it reaches the view
     * in setupViews, so a later call does not change a dialog already shown.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        if (time == null) {
            return;
        }
        // Only modes 1 and 3 take a preset, and text without a colon is ignored. Example in mode
        // 1: "08:30" gives hour "08" and minute "30", later found at indexes 8 and 2.
        if (time.contains(":")) {
            if (mode == 1 || mode == 3) {
                selectedHour = time.split(":")[0];
                selectedMinute = time.split(":")[1];
            }
        }
    }

    public void setupViews() {
        binding.tvPickerTitle.setText(title);
        binding.ivDialogClose.setOnClickListener(v -> onCancelClick(v));
        // Reset before the builders run, because they overwrite the tags with the preset's index;
        // a preset that matches no item leaves 0.
        binding.wpLeft.setTag(0);
        binding.wpRight.setTag(0);

        // These texts go to the hint labels beside the wheels, not to buttons.
        binding.tvHintLeft.setText(leftButtonText);
        binding.tvHintRight.setText(rightButtonText);
        if (mode == 0) {
            binding.wpLeft.setData(buildFirstColumnItems());
            // Mode 0 hides the second wheel and its separator, leaving only the repeat choice.
            binding.tvSeparator1.setVisibility(View.GONE);
            binding.wpRight.setVisibility(View.GONE);
        } else {
            binding.wpLeft.setData(buildFirstColumnItems());
            binding.wpRight.setData(buildSecondColumnItems());
        }

        binding.wpLeft.setOnItemSelectedListener((picker, data, position) -> onHourSelected(picker, data, position));

        binding.wpRight.setOnItemSelectedListener((picker, data, position) -> onMinuteSelected(picker, data, position));

        if (selectedHour != null) {
            // The tag holds the index the builder found, always stored as an Integer, so the cast
            // holds.
            binding.wpLeft.setSelectedItemPosition((Integer) binding.wpLeft.getTag());
        } else {
            List<String> hourData = (List<String>) binding.wpLeft.getData();
            // Mode 2 builds no first-column items, so the hour stays null there.
            selectedHour = hourData.isEmpty() ? null : hourData.get(0);
        }

        if (selectedMinute != null) {
            binding.wpRight.setSelectedItemPosition((Integer) binding.wpRight.getTag());
        } else {
            List<String> minuteData = (List<String>) binding.wpRight.getData();
            // With no preset the first item is what confirm reports if the user never scrolls,
            // e.g. "00" in modes 1 and 2.
            selectedMinute = minuteData.get(0);
        }

        binding.tvPickerConfirm.setOnClickListener(v -> onConfirmClick(v));

        showDialog(HeightMode.WRAP);
    }

    private List<String> buildFirstColumnItems() {
        List<String> items = new ArrayList<>();

        switch (mode) {
            case 0:
            {
                items.add("不重复");
                items.add("每周");
                items.add("每月");
                items.add("每年");
                break;
            }
            case 1:
            {
                for (int i = 0; i < 24; i++) {
                    String item;
                    // Hours are zero-padded to two digits, e.g. 7 becomes "07", so a preset must
                    // use the same form to be found.
                    if (i < 10) {
                        item = "0" + i;
                    } else {
                        item = i + "";
                    }

                    items.add(item);
                    if (!TextUtils.isEmpty(selectedHour)) {
                        if (selectedHour.equals(item)) {
                            binding.wpLeft.setTag(i);
                        }
                    }
                }
                break;
            }
            case 3:
            {
                for (int i = 0; i < 24; i++) {
                    // Hours are unpadded in this mode, so a preset of "07" matches no item; only
                    // "7" does.
                    String item = i + "";

                    items.add(item);
                    if (!TextUtils.isEmpty(selectedHour)) {
                        if (selectedHour.equals(item)) {
                            binding.wpLeft.setTag(i);
                        }
                    }
                }
                break;
            }
        }
        return items;
    }

    private List<String> buildSecondColumnItems() {
        List<String> items = new ArrayList<>();

        switch (mode) {
            case 1:
            {
                items.add("00");
                items.add("15");
                items.add("30");
                items.add("45");
                // Only the four quarter values are matched; any other minute, such as "10", leaves
                // the tag at 0.
                if (!TextUtils.isEmpty(selectedMinute)) {
                    if (selectedMinute.equals("00")) {
                        binding.wpRight.setTag(0);
                    } else if (selectedMinute.equals("15")) {
                        binding.wpRight.setTag(1);
                    } else if (selectedMinute.equals("30")) {
                        binding.wpRight.setTag(2);
                    } else if (selectedMinute.equals("45")) {
                        binding.wpRight.setTag(3);
                    }
                }

                break;
            }
            case 2:
            {
                items.add("00");
                items.add("15");
                items.add("30");
                items.add("45");

                break;
            }
            case 3:
            {
                // Each minute from 0 to 59 is one item, so the matched index equals the minute
                // value itself.
                for (int i = 0; i < 60; i++) {
                    String item = i + "";

                    items.add(item);
                    if (!TextUtils.isEmpty(selectedMinute)) {
                        if (selectedMinute.equals(item)) {
                            binding.wpRight.setTag(i);
                        }
                    }
                }
                break;
            }
        }
        return items;
    }

    private void onCancelClick(android.view.View v) {
        dismiss();
    }

    private void onHourSelected(WheelPicker picker, Object data, int position) {
        // The selection listeners keep both strings current as the wheels move; confirm reports
        // whatever they last hold.
        selectedHour = data.toString();
    }

    private void onMinuteSelected(WheelPicker picker, Object data, int position) {
        selectedMinute = data.toString();
    }

    private void onConfirmClick(android.view.View v) {
        if (timeListener != null) {
            // In mode 0 the first string is the repeat choice rather than an hour.
            timeListener.onTimeSelected(selectedHour, selectedMinute);
        }
        dismiss();
    }

    public interface OnTimeSelectionListener {
        void onTimeSelected(String left, String right);
    }

    @Override
    protected TaskDialogPickerBinding inflateBinding() {
        return TaskDialogPickerBinding.inflate(getLayoutInflater());
    }

    public TimePickerDialog(@NonNull Activity activity) {
        super(activity);
    }

    public void setButtonTexts(String left, String right) {
        this.leftButtonText = left;
        this.rightButtonText = right;
    }

    public void setOnTimeSelectedListener(OnTimeSelectionListener listener) {
        this.timeListener = listener;
    }
}
