// Stand-in for the Alibaba open-account SDK's OpenAccountSDK (not served by any registry): answers the app context.
package com.alibaba.sdk.android.openaccount;

import android.content.Context;

import com.aliyun.iot.aep.sdk.framework.AApplication;

/**
 * Sign-in SDK entry.
 */
public class OpenAccountSDK {

    /**
     * The context of the running AApplication, null before it is created.
     */
    public static Context getAndroidContext() {
        AApplication app = AApplication.getInstance();
        return app == null ? null : app.getApplicationContext();
    }
}
