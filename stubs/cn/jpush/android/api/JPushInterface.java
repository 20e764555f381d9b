// Stand-in for the JPush Android client SDK (no registry serves it): keeps the auth flag and country code it is given.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean auth = true;
    private static String countryCode;

    public static void setDebugMode(boolean debug) {
    }

    public static void setAuth(Context context, boolean isAuth) {
        auth = isAuth;
    }

    public static void setCountryCode(Context context, String code) {
        countryCode = code;
    }

    public static boolean isAuth() {
        return auth;
    }

    public static String getCountryCode() {
        return countryCode;
    }
}
