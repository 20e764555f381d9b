/*
 * Turns activity lifecycle callbacks into app-wide front and back events. register stores the
 * listener, resets the counter and installs the one callbacks object on the Application. Each
 * start raises the count and each stop lowers it. onFront fires when the count goes from 0 to 1,
 * and onBack when it returns to 0. Switching between two activities fires neither, because the
 * next activity starts before the previous one stops.
 */
package com.mobile.commonlibrary.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells when the app goes to the front or the back, by counting started activities.
 */
public class AppFrontBackHelper {
    /**
     * Created lazily by getInstance; the callbacks are an inner field, so they all act on this
     * instance's count and listener.
     */
    private static AppFrontBackHelper instance;
    private OnAppStatusListener listener;
    /**
     * Activities between onStart and onStop; e.g. A starts (1, onFront), B starts (2), A stops
     * (1), B stops (0, onBack).
     */
    private int activityStartCount = 0;

    public static synchronized AppFrontBackHelper getInstance() {
        if (instance == null) {
            instance = new AppFrontBackHelper();
        }
        return instance;
    }

    /**
     * Starts counting from this call: the next started activity brings the app to the front.
     */
    public void register(Application application, OnAppStatusListener listener) {
        this.listener = listener;
        activityStartCount = 0;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            if (activityStartCount == 1 && listener != null) {
                listener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            if (activityStartCount == 0 && listener != null) {
                listener.onBack();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }
}
