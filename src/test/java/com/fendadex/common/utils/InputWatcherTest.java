/*
 * Checks that the listener from InputWatcher.watch receives the EditText's whole current text
 * after each edit, not only the changed part.
 */
package com.fendadex.common.utils;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputWatcherTest {
    @Test
    public void listenerGetsTheWholeTextAfterEachChange() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        List<String> seen = new ArrayList<>();
        editText.addTextChangedListener(new InputWatcher().watch(seen::add));
        editText.setText("138");
        // append adds one character, yet the listener gets all of 1381; clearing to empty is
        // reported as well.
        editText.append("1");
        editText.setText("");
        assertEquals(List.of("138", "1381", ""), seen);
    }
}
