package com.mobile.commonlibrary.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;

import com.mobile.commonlibrary.common.common.AppMacro;

/**
 * Notification checks and flags, and the theme colour id (kept in SharedPreferences).
 */
public class CommonUtil {
    /** true once the user closed the notification prompt of the device list. */
    public static final String KEY_DEVICE_NOTICE_PROMPT = "device_notice_prompt";
    /** true once the notification permission was asked for. */
    public static final String KEY_REQUEST_NOTICE_PERMISSION = "request_notice_permission";
    public static final String KEY_THEME_COLOR_ID = "theme_color_id";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(AppMacro.SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Whether the app may post notifications.
     */
    public static boolean checkNotifySetting(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isDeviceNoticePrompt(Context context) {
        return sp(context).getBoolean(KEY_DEVICE_NOTICE_PROMPT, false);
    }

    public static void setDeviceNoticePrompt(Context context, boolean closed) {
        sp(context).edit().putBoolean(KEY_DEVICE_NOTICE_PROMPT, closed).apply();
    }

    public static boolean requestNoticePermission(Context context) {
        return sp(context).getBoolean(KEY_REQUEST_NOTICE_PERMISSION, false);
    }

    public static void setRequestNoticePermission(Context context, boolean requested) {
        sp(context).edit().putBoolean(KEY_REQUEST_NOTICE_PERMISSION, requested).apply();
    }

    /**
     * 0 when no theme colour was chosen.
     */
    public static int getThemeColorId(Context context) {
        return sp(context).getInt(KEY_THEME_COLOR_ID, 0);
    }

    public static void setThemeColorId(Context context, int colorId) {
        sp(context).edit().putInt(KEY_THEME_COLOR_ID, colorId).apply();
    }
}
