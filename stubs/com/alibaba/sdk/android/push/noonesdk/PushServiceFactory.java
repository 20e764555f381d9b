// Stand-in for the Alibaba push SDK's PushServiceFactory (not served by any registry): hands out the one push service.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

/**
 * Gives the cloud push service.
 */
public class PushServiceFactory {

    private static final CloudPushService cloudPushService = new CloudPushService();

    public static CloudPushService getCloudPushService() {
        return cloudPushService;
    }
}
