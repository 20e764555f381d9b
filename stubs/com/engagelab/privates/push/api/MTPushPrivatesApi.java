// Stand-in for the MTPush (EngageLab) Android SDK (no registry serves it): keeps the site name it is given.
package com.engagelab.privates.push.api;

import android.content.Context;

public class MTPushPrivatesApi {
    private static String siteName;

    public static void configDebugMode(Context context, boolean debug) {
    }

    public static void configAppKey(Context context, String key) {
    }

    public static void configAppSiteName(Context context, String name) {
        siteName = name;
    }

    public static void setCountryCode(Context context, String code) {
    }

    public static String getSiteName() {
        return siteName;
    }
}
