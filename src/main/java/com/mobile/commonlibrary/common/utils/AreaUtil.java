package com.mobile.commonlibrary.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.commonlibrary.common.common.AppMacro;
import com.mobile.commonlibrary.common.common.AreaConfig;

/**
 * Area settings of the account, kept in SharedPreferences.
 */
public class AreaUtil {
    /** JSON object text: soft type -> push region (e.g. {"3":"sg"}). */
    public static final String KEY_JPUSH_REGION = "area_jpush_region";

    /**
     * Null when no area was saved.
     */
    public static AreaConfig getAreaConfig(Context context) {
        String jpushRegion = context.getSharedPreferences(AppMacro.SP_NAME, Context.MODE_PRIVATE)
                .getString(KEY_JPUSH_REGION, null);
        if (TextUtils.isEmpty(jpushRegion)) {
            return null;
        }
        return new AreaConfig(jpushRegion);
    }
}
