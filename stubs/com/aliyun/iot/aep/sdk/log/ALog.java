// Stand-in for the Aliyun IoT SDK's aep ALog (not served by any registry): keeps its level, writes to android.util.Log.
package com.aliyun.iot.aep.sdk.log;

import android.util.Log;

/**
 * Log of the IoT SDK.
 */
public class ALog {

    private static byte level;

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void setLevel(byte newLevel) {
        level = newLevel;
    }

    public static byte getLevel() {
        return level;
    }
}
