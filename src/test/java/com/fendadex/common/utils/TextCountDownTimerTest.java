/*
 * Runs a 3-second countdown on a TextView in one-second steps, using Robolectric's main-looper
 * clock instead of real time, and checks the button's text, clickability and colour while counting
 * and after the end.
 */
package com.fendadex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TextCountDownTimerTest {
    @Test
    public void countsDownInWholeSecondsThenRestoresTheButton() {
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        boolean[] finished = {false};
        TextCountDownTimer timer = new TextCountDownTimer(button, 3000, 1000);
        // Going by the assertions, the first text shows once the count ends and the second follows
        // the remaining seconds, as in 3s 后重发.
        timer.setTexts("重新发送", "后重发");
        // Going by the assertions, the first colour is the idle one and the second the counting
        // one.
        timer.setColors("#333333", "#999999");
        timer.configure(false, () -> finished[0] = true);
        timer.start();
        // Idling first lets any tick already posted to the main looper run before the label is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3s 后重发", button.getText().toString());
        assertFalse(button.isClickable());
        assertEquals(Color.parseColor("#999999"), button.getCurrentTextColor());

        // Advancing the looper clock by the full 3 seconds reaches the end, which restores text,
        // colour and clickability and calls the configured callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重新发送", button.getText().toString());
        assertTrue(button.isClickable());
        assertEquals(Color.parseColor("#333333"), button.getCurrentTextColor());
        assertTrue(finished[0]);
    }
}
