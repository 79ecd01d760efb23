/*
 * Walks WheelDatePicker through month and year changes and reads back its date string and the day
 * wheel's item count.
 */
package com.fendadex.common.view.widgets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.dalritra.ultramobileclient.R;
import com.fendadex.common.view.WheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WheelDatePickerTest {
    @Test
    public void dayWheelFollowsTheMonthLengthAndOutOfRangeValuesAreClamped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelDatePicker picker = new WheelDatePicker(activity, null);
        WheelPicker days = picker.findViewById(R.id.wp_day);
        picker.setYear(2024);
        picker.setMonth(1);
        // Day 31 is picked first so that each shorter month has to pull it down.
        picker.setSelectedDay(31);
        assertEquals("2024-1-31", picker.getDefaultStr());
        picker.setMonth(2);
        // 2024 is a leap year, so 31 becomes 29 and the wheel lists 29 days.
        assertEquals("2024-2-29", picker.getDefaultStr());
        assertEquals(29, days.getData().size());
        picker.setYear(2023);
        // Dropping to 2023 shortens February to 28, and the selected day follows.
        assertEquals("2023-2-28", picker.getDefaultStr());
        assertEquals(28, days.getData().size());
        picker.setMonth(13);
        picker.setYear(1900);
        // Month 13 is held to 12 and year 1900 raised to 1970, while the day stays 28 though
        // December has 31: a clamped day is not restored when the month grows.
        assertEquals("1970-12-28", picker.getDefaultStr());
    }
}
