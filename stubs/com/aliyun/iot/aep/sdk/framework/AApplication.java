// Stand-in for the Aliyun IoT SDK's AApplication (not served by any registry): keeps the running application.
package com.aliyun.iot.aep.sdk.framework;

import android.app.Application;

/**
 * Base application of the IoT SDK. onCreate makes this the instance that getInstance returns.
 */
public class AApplication extends Application {

    private static AApplication instance;

    /**
     * Null until an AApplication has run onCreate.
     */
    public static AApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
