/*
 * Unit tests for the phone helpers in DisplayUtils: format rules on the validator and masking of
 * numbers for display.
 */
package com.fendadex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {
    @Test
    public void phoneMustBeElevenDigitsStartingWith13To19() {
        assertTrue(DisplayUtils.isValidPhone("13812345678"));
        assertTrue(DisplayUtils.isValidPhone("19912345678"));
        assertFalse(DisplayUtils.isValidPhone("12812345678"));   // second digit below 3
        assertFalse(DisplayUtils.isValidPhone("1381234567"));    // ten digits
        assertFalse(DisplayUtils.isValidPhone("138123456789"));  // twelve digits
        assertFalse(DisplayUtils.isValidPhone("1381234567a"));
        // Null gives false rather than an exception.
        assertFalse(DisplayUtils.isValidPhone(null));
    }

    @Test
    public void maskHidesTheMiddleFourDigitsOfAnElevenDigitNumber() {
        // The first three and last four digits are kept: 138 + **** + 5678.
        assertEquals("138****5678", DisplayUtils.maskPhone("13812345678"));
        // Input that is not eleven characters comes back unchanged, and null becomes the empty
        // string.
        assertEquals("12345", DisplayUtils.maskPhone("12345"));
        assertEquals("", DisplayUtils.maskPhone(null));
    }
}
