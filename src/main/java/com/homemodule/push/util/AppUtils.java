package com.homemodule.push.util;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.commonlibrary.common.common.User;
import com.mobile.commonlibrary.common.utils.LoginUtils;
import com.dranonix.bclloglibrary.core.BCLLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Push helpers of the home module.
 */
public class AppUtils {

    /**
     * The server sent the logged-in user's changed info over MQTT: the phone number and email it
     * carries replace the stored ones.
     */
    public static void dealMqttUserChangeInfo(Context context, String userInfo) {
        User user = LoginUtils.getUserInfo(context);
        if (user == null || TextUtils.isEmpty(userInfo)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(userInfo);
            if (jsonObject.has("phoneNum")) {
                user.setPhoneNum(jsonObject.optString("phoneNum"));
            }
            if (jsonObject.has("email")) {
                user.setEmail(jsonObject.optString("email"));
            }
            LoginUtils.saveUserInfo(context, user);
        } catch (JSONException e) {
            BCLLog.e("dealMqttUserChangeInfo:" + e.getMessage());
        }
    }
}
