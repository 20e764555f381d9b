package com.mobile.commonlibrary.common.utils;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Theme colours and the app's colour theme.
 */
public class ThemeUtils {
    private static volatile AppTheme appTheme;

    /**
     * The colour a theme attribute of the context's theme points to; 0 when the theme lacks it.
     */
    public static int getThemeColor(Context context, int attrResId) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrResId, typedValue, true)) {
            return 0;
        }
        if (typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return typedValue.data;
        }
        return ContextCompat.getColor(context, typedValue.resourceId);
    }

    public static AppTheme getThemeById(int themeId) {
        return new AppTheme(themeId);
    }

    public static void setAppTheme(AppTheme theme) {
        appTheme = theme;
    }

    /**
     * A colour theme of the app, by id.
     */
    public static class AppTheme {
        private final int id;

        public AppTheme(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
