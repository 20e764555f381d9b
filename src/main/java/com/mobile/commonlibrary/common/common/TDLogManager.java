/*
 * Holds, in one lazily created shared instance, whether the user action log is on, and logs each
 * switch.
 */
package com.mobile.commonlibrary.common.common;

import android.content.Context;

import com.dranonix.bclloglibrary.core.BCLLog;

/**
 * User action log.
 */
public class TDLogManager {
    private static TDLogManager instance;
    private boolean actionLogOn;

    public static synchronized TDLogManager getInstance() {
        if (instance == null) {
            instance = new TDLogManager();
        }
        return instance;
    }

    public void startActionLog(Context context, boolean on) {
        actionLogOn = on;
        // For on = true this logs "[TDLogManager] action log on".
        BCLLog.d("[TDLogManager] action log " + (on ? "on" : "off"));
    }
}
