/*
 * Reads assets/app_config.json into an AppConfigInfo on first use and keeps it in one shared
 * instance. Every getter goes through getAppConfigInfo, turning a missing config or missing
 * functionStatus into false or null instead of throwing. getInstance and getAppConfigInfo are both
 * synchronized, so concurrent first calls parse the file only once.
 */
package com.mobile.commonlibrary.common.flavors.util;

import com.blankj.utilcode.util.Utils;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.google.gson.Gson;
import com.mobile.commonlibrary.common.flavors.bean.AppConfigInfo;
import com.mobile.commonlibrary.common.flavors.bean.FunctionStatus;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads the flavour's app config from assets once and answers from it.
 */
public class AppConfigUtil {
    public static final String CONFIG_FILE = "app_config.json";
    private static AppConfigUtil instance;
    private AppConfigInfo appConfigInfo;

    public static synchronized AppConfigUtil getInstance() {
        if (instance == null) {
            instance = new AppConfigUtil();
        }
        return instance;
    }

    /**
     * The same object on every call; null when the asset cannot be read.
     */
    public synchronized AppConfigInfo getAppConfigInfo() {
        // A failed read leaves the field null, so the next call tries the asset again instead of
        // caching the failure.
        if (appConfigInfo == null) {
            // try-with-resources closes the reader, and with it the asset stream, on success and
            // on failure.
            try (Reader reader = new InputStreamReader(Utils.getApp().getAssets().open(CONFIG_FILE), StandardCharsets.UTF_8)) {
                // JSON keys with no matching field are skipped.
                appConfigInfo = new Gson().fromJson(reader, AppConfigInfo.class);
            } catch (IOException e) {
                BCLLog.e("read " + CONFIG_FILE + " failed: " + e.getMessage());
            }
        }
        return appConfigInfo;
    }

    private FunctionStatus getFunctionStatus() {
        AppConfigInfo info = getAppConfigInfo();
        return info == null ? null : info.getFunctionStatus();
    }

    public boolean isSupportDZNewStyle() {
        FunctionStatus functionStatus = getFunctionStatus();
        // Flags are ints in the file: only exactly 1 means supported, so 0, 2 or a missing key all
        // give false.
        return functionStatus != null && functionStatus.getSupportDZNewStyle() == 1;
    }

    public boolean isSupportLiteView() {
        FunctionStatus functionStatus = getFunctionStatus();
        return functionStatus != null && functionStatus.getSupportLiteView() == 1;
    }

    public boolean isSupportImmersionStatusBar() {
        FunctionStatus functionStatus = getFunctionStatus();
        return functionStatus != null && functionStatus.getSupportImmersionStatusBar() == 1;
    }

    public String getDefaultDomain() {
        FunctionStatus functionStatus = getFunctionStatus();
        // null without a config or functionStatus; otherwise whatever the file holds, which may
        // itself be null.
        return functionStatus == null ? null : functionStatus.getDefaultDomain();
    }

    public String getMtPushDEUAppKey() {
        AppConfigInfo info = getAppConfigInfo();
        return info == null ? null : info.getMtPushDEUAppKey();
    }

    public String getMtPushSGPAppKey() {
        AppConfigInfo info = getAppConfigInfo();
        return info == null ? null : info.getMtPushSGPAppKey();
    }
}
