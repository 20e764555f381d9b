/*
 * Static pass-throughs to MTPushPrivatesApi for debug mode, app key, site name and country.
 */
package com.homemodule.mtpush;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.engagelab.privates.push.api.MTPushPrivatesApi;

import java.util.Locale;

/**
 * Sets up the MTPush SDK, used where JPush is not.
 */
public class MTPushUtil {

    public static void configDebugMode(Context context, boolean debug) {
        MTPushPrivatesApi.configDebugMode(context, debug);
    }

    /**
     * Hands MTPush the device's country.
     */
    public static void setCountryCode() {
        // Uses the application context from Utils, not a passed one; getCountry gives the locale's
        // region code, e.g. "DE" for a German locale.
        MTPushPrivatesApi.setCountryCode(Utils.getApp(), Locale.getDefault().getCountry());
    }

    public static void configAppKey(Context context, String appKey) {
        MTPushPrivatesApi.configAppKey(context, appKey);
    }

    public static void configAppSiteName(Context context, String siteName) {
        MTPushPrivatesApi.configAppSiteName(context, siteName);
    }
}
