/*
 * Keeps the Application and Context given to init in one lazily created shared instance; a later
 * init call replaces both.
 */
package com.dranonix.library;

import android.app.Application;
import android.content.Context;

/**
 * Frame (stutter) monitor: keeps the application and context it is started with.
 */
public class FrameMonitorManager {
    private static FrameMonitorManager instance;
    private Application application;
    private Context context;

    /**
     * synchronized, so two threads making the first call cannot create two instances.
     */
    public static synchronized FrameMonitorManager getInstance() {
        if (instance == null) {
            instance = new FrameMonitorManager();
        }
        return instance;
    }

    public void init(Application application, Context context) {
        this.application = application;
        this.context = context;
    }
}
