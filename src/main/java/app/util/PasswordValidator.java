/*
 * Requires eight or more allowed characters, not drawn only from two of the three groups, and no
 * quote or backslash.
 */
package app.util;

/**
 * Description: <密码校验工具>
 */
public class PasswordValidator {
    public static boolean isValidPassword(String pwd) {
        return pwd.matches("^(?![A-z0-9]+$)(?![A-z!@#$%^&*()\\-_=+{};:,<.>?/]+$)(?![0-9!@#$%^&*()\\-_=+{};:,<.>?/]+$)([A-z0-9!@#$%^&*()\\-_=+{};:,<.>?/]{8,})$")
                && !pwd.matches("^.*['\"\\\\]+.*$");
    }
}
