package com.mobile.tdalisdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * Environment switch for the Ali SDK, read from SharedPreferences. Nothing is switched unless the
 * "switched" flag has been stored; the env values are null until stored.
 */
public class Env {

    /**
     * SharedPreferences file and keys of the switch.
     */
    public static final String SP_NAME = "tdalisdk_env";
    public static final String KEY_SWITCHED = "switched";
    public static final String KEY_API_ENV = "api_env";
    public static final String KEY_BONE_ENV = "bone_env";
    public static final String KEY_PRODUCT_ENV = "product_env";

    private static final Env instance = new Env();

    private Env() {
    }

    public static Env getInstance() {
        return instance;
    }

    public boolean isSwitched() {
        return getSp().getBoolean(KEY_SWITCHED, false);
    }

    public String getApiEnv() {
        return getSp().getString(KEY_API_ENV, null);
    }

    public String getBoneEnv() {
        return getSp().getString(KEY_BONE_ENV, null);
    }

    public String getProductEnv() {
        return getSp().getString(KEY_PRODUCT_ENV, null);
    }

    private SharedPreferences getSp() {
        return Utils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
