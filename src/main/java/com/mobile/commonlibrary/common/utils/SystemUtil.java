/*
 * Returns the Android release string (for example "13") and the device model name, both taken from
 * Build.
 */
package com.mobile.commonlibrary.common.utils;

import android.os.Build;

/**
 * Device system info.
 */
public class SystemUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
