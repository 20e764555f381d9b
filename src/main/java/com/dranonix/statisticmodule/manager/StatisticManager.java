/*
 * Turns statistics events and errors into log lines under the tag StatisticManager, through one
 * lazily created shared instance. The Context arguments are accepted but never read, so every call
 * only writes to the log.
 */
package com.dranonix.statisticmodule.manager;

import android.content.Context;

import com.dranonix.bclloglibrary.core.BCLLog;

import java.util.Map;

/**
 * Usage statistics: each event and error is recorded in the app log.
 */
public class StatisticManager {
    private static final String TAG = "StatisticManager";
    private static StatisticManager instance;

    public static synchronized StatisticManager getInstance() {
        if (instance == null) {
            instance = new StatisticManager();
        }
        return instance;
    }

    public void onEvent(Context context, String eventId) {
        BCLLog.i(TAG, "onEvent:" + eventId);
    }

    public void onEvent(Context context, String eventId, String label) {
        BCLLog.i(TAG, "onEvent:" + eventId + ", label:" + label);
    }

    public void onEvent(Context context, String eventId, Map<String, String> params) {
        // The map is appended through its toString, giving e.g. "params:{page=home}"; a null map
        // prints as "null".
        BCLLog.i(TAG, "onEvent:" + eventId + ", params:" + params);
    }

    public void reportError(Context context, Throwable error) {
        // Logs only the throwable's toString, its class name and message, with no stack trace.
        BCLLog.e(TAG, "reportError:" + error);
    }
}
