/*
 * Checks PasswordValidator.isValidPassword on short inputs. The one accepted password mixes
 * letters, digits and symbols in eight characters. Each rejected input is shorter, drops one of
 * these kinds, or ends in a double quote or a backslash, which the validator refuses.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordValidatorTest {
    @Test
    public void passwordNeedsEightCharsWithLetterDigitAndSymbol() {
        assertTrue(PasswordValidator.isValidPassword("abc123!@"));
        assertFalse(PasswordValidator.isValidPassword("abc1!@"));      // too short
        assertFalse(PasswordValidator.isValidPassword("abcd1234"));    // no symbol
        assertFalse(PasswordValidator.isValidPassword("abcd!@#$"));    // no digit
        assertFalse(PasswordValidator.isValidPassword("1234!@#$"));    // no letter
        assertFalse(PasswordValidator.isValidPassword("abc123!\""));   // quote rejected
        assertFalse(PasswordValidator.isValidPassword("abc123!\\"));   // backslash rejected
    }
}
