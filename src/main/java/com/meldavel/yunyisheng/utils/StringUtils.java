/*
 * Cuts text to a maximum length and marks the cut with an ellipsis.
 */
package com.meldavel.yunyisheng.utils;

public class StringUtils {
    public static String truncate(String value, int length) {
        String result = value;

        // The result can be three characters longer than length: ("abcdef", 4) gives "abcd...".
        if (value.length() > length) {
            result = value.substring(0, length);
            result += "...";
        }

        return result;
    }
}
