package com.mobile.commonlibrary.common.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Status bar helpers.
 */
public class StatusBarUtil {

    /**
     * Whether the system dark (night) mode is on.
     */
    public static boolean isOpenNightMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return uiMode == Configuration.UI_MODE_NIGHT_YES;
    }
}
