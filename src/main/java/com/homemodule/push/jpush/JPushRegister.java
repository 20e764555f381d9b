package com.homemodule.push.jpush;

import android.content.Context;

import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets up the JPush SDK.
 */
public class JPushRegister {

    /**
     * Whether JPush may collect and push (privacy consent).
     */
    public static void setJPushAuthState(Context context, boolean auth) {
        JPushInterface.setAuth(context, auth);
    }

    public static void setDebugMode(Context context, boolean debug) {
        JPushInterface.setDebugMode(debug);
    }

    /**
     * Hands JPush the device's country, which picks its push region.
     */
    public static void testCountryCode(Context context) {
        JPushInterface.setCountryCode(context, Locale.getDefault().getCountry());
    }
}
