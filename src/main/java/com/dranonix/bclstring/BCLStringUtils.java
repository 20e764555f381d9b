package com.dranonix.bclstring;

import com.blankj.utilcode.util.Utils;

/**
 * String helpers for code that has no Context at hand.
 */
public class BCLStringUtils {

    /**
     * Reads a string resource from the application.
     */
    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }
}
