// Stand-in for the MTPush (EngageLab) Android SDK (no registry serves it): keeps the settings it is given.
package com.engagelab.privates.push.api;

import android.content.Context;

public class MTPushPrivatesApi {
    private static boolean debugMode;
    private static String appKey;
    private static String siteName;
    private static String countryCode;

    public static void configDebugMode(Context context, boolean debug) {
        debugMode = debug;
    }

    public static void configAppKey(Context context, String key) {
        appKey = key;
    }

    public static void configAppSiteName(Context context, String name) {
        siteName = name;
    }

    public static void setCountryCode(Context context, String code) {
        countryCode = code;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }


    public static String getSiteName() {
        return siteName;
    }

    public static String getCountryCode() {
        return countryCode;
    }
}
