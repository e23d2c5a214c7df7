/*
 * Reports whether a password holds at least one digit, one lowercase letter and one uppercase
 * letter; its length and other characters are ignored.
 */
package com.quadanex.common.utils;

public class PasswordUtils {

    public static boolean isStrongPassword(String password) {
        boolean isSatisfyCode = false;
        boolean isDigitCode = false;
        boolean isLowerCase = false;
        boolean isCapCase = false;
        // Empty input returns false and null throws. For example, "Abc1" returns true and "abc123"
        // returns false.
        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                isDigitCode = true;
            } else if (Character.isLowerCase(password.charAt(i))) {
                isLowerCase = true;
            } else if (Character.isUpperCase(password.charAt(i))) {
                isCapCase = true;
            }
        }
        if (isDigitCode && isLowerCase && isCapCase) {
            isSatisfyCode = true;
        }
        return isSatisfyCode;
    }
}
