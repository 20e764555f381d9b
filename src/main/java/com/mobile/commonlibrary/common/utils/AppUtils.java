/*
 * Reads and writes small app settings in the shared preferences file named by AppMacro.SP_NAME.
 * Each getter falls back to 0 or false for a key never written, and each setter saves with apply.
 * Beside these it offers a double-tap guard that keeps the last call time in a static field, the
 * push type from the app config, and a root check that looks for an su binary at fixed paths.
 */
package com.mobile.commonlibrary.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.mobile.commonlibrary.common.common.AppMacro;
import com.mobile.commonlibrary.common.flavors.bean.AppConfigInfo;
import com.mobile.commonlibrary.common.flavors.util.AppConfigUtil;

import java.io.File;

/**
 * App settings (kept in SharedPreferences) and app checks.
 */
public class AppUtils {
    public static final String KEY_DEV_SORT_TYPE = "dev_sort_type";
    public static final String KEY_NEED_REFRESH_FAVORITE_GROUP_FROM_WEB = "need_refresh_favorite_group_from_web";
    public static final String KEY_DEVICE_FRAGMENT_SELECTED_TAB = "device_fragment_selected_tab";
    /** 0 standard, 1 lite, 2 minimalist. */
    public static final String KEY_MODEL_SELECT_TYPE = "model_select_type";

    /**
     * Window in milliseconds within which a second call counts as a continuous click.
     */
    private static final long CONTINUOUS_CLICK_TIME = 500;
    /**
     * Uptime of the previous isContinuousClick call; 0 means no call yet, so the first call is
     * never continuous.
     */
    private static long lastClickTime = 0;

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su", "/su/bin/su"};

    /**
     * Opened on each call; every setting in this class shares the one file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(AppMacro.SP_NAME, Context.MODE_PRIVATE);
    }

    public static int getDevSortType(Context context) {
        return sp(context).getInt(KEY_DEV_SORT_TYPE, 0);
    }

    public static void setDevSortType(Context context, int sortType) {
        // apply saves in the background, while the next get already sees the new value.
        sp(context).edit().putInt(KEY_DEV_SORT_TYPE, sortType).apply();
    }

    public static boolean getNeedRefreshFavoriteGroupListFromWeb(Context context) {
        return sp(context).getBoolean(KEY_NEED_REFRESH_FAVORITE_GROUP_FROM_WEB, false);
    }

    public static void setNeedRefreshFavoriteGroupListFromWeb(Context context, boolean needRefresh) {
        sp(context).edit().putBoolean(KEY_NEED_REFRESH_FAVORITE_GROUP_FROM_WEB, needRefresh).apply();
    }

    public static int getDeviceFragmentCurrentSelectedTab(Context context) {
        return sp(context).getInt(KEY_DEVICE_FRAGMENT_SELECTED_TAB, 0);
    }

    public static void setDeviceFragmentCurrentSelectedTab(Context context, int tab) {
        sp(context).edit().putInt(KEY_DEVICE_FRAGMENT_SELECTED_TAB, tab).apply();
    }

    public static int getModelSelectType(Context context) {
        return sp(context).getInt(KEY_MODEL_SELECT_TYPE, 0);
    }

    /**
     * True when called again within 500 ms of the previous call.
     */
    public static synchronized boolean isContinuousClick() {
        long now = SystemClock.elapsedRealtime();
        // Example: calls at 1000 ms, 1300 ms and 1900 ms give false, true (300 < 500), then false
        // (600). The time is stored on every call, so taps kept 400 ms apart all count as
        // continuous.
        boolean continuous = lastClickTime != 0 && now - lastClickTime < CONTINUOUS_CLICK_TIME;
        lastClickTime = now;
        return continuous;
    }

    /**
     * The push type of the app config, 0 without a config.
     */
    public static int getSupportPushType() {
        AppConfigInfo appConfigInfo = AppConfigUtil.getInstance().getAppConfigInfo();
        return appConfigInfo == null ? 0 : appConfigInfo.getPushType();
    }

    /**
     * True when an su binary exists on the device.
     */
    public static boolean checkRoot() {
        // Stops at the first path that exists; only existence is checked, not whether the file can
        // run.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
