package com.commonwiget.common.util;

import android.content.Context;

import com.mobile.commonlibrary.common.common.AppMacro;

/**
 * Local display settings of the common widgets.
 */
public class CWLocalConfigUtil {
    /** true: list rows show the default image instead of the video cover. */
    public static final String KEY_VIDEO_COVER_TYPE = "video_cover_type";

    public static boolean getVideoCoverType(Context context) {
        return context.getSharedPreferences(AppMacro.SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_VIDEO_COVER_TYPE, false);
    }
}
