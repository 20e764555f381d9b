/*
 * Keeps the logged-in user as one Gson JSON string under KEY_USER_INFO in the app's shared
 * preferences. saveUserInfo serialises and saves the user, and getUserInfo parses it back.
 */
package com.mobile.commonlibrary.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mobile.commonlibrary.common.common.AppMacro;
import com.mobile.commonlibrary.common.common.User;

/**
 * The logged-in user, kept as JSON in SharedPreferences.
 */
public class LoginUtils {
    public static final String KEY_USER_INFO = "user_info";

    /**
     * Null when no user is saved.
     */
    public static User getUserInfo(Context context) {
        String json = context.getSharedPreferences(AppMacro.SP_NAME, Context.MODE_PRIVATE).getString(KEY_USER_INFO, null);
        // A missing or empty string means no saved user, so Gson is never given it.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, User.class);
    }

    public static void saveUserInfo(Context context, User user) {
        context.getSharedPreferences(AppMacro.SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER_INFO, new Gson().toJson(user)).apply();
    }
}
