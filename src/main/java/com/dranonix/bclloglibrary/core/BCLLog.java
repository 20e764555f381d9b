package com.dranonix.bclloglibrary.core;

import android.util.Log;

/**
 * App log, written through android.util.Log.
 */
public class BCLLog {
    private static String tag = "BCLLog";

    /**
     * Sets the tag used by the one-argument methods.
     */
    public static void init(String logTag) {
        tag = logTag;
    }

    public static void e(String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String logTag, String msg) {
        Log.e(logTag, String.valueOf(msg));
    }

    public static void i(String logTag, String msg) {
        Log.i(logTag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Action log: always written, at the highest priority.
     */
    public static void a(String msg) {
        Log.println(Log.ASSERT, tag, String.valueOf(msg));
    }
}
